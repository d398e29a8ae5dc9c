/*
 * Implements a coroutine context as a left-leaning chain of nodes, each holding one element and
 * the context to its left. Lookups, equality and size walk the chain from the newest element
 * leftward, while fold visits the elements oldest first. plus merges in another context one
 * element at a time, drops any existing entry with the same key, and moves a
 * ContinuationInterceptor, if present, to the outermost node so get finds it on the first step.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(val left: CoroutineContext, val element: Element) : CoroutineContext, Serializable {
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while(true) {
            // Returns the first match on the walk leftward; once the left side is not a combined
            // node, that side is queried directly and its answer is returned.
            cur.element[key]?.let{ return it }
            val next = cur.left
            cur = when (next) {
                is CombinedContext -> next
                else -> return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // Example: removing B from (A, B) returns A directly; removing A from (A, B) leaves
        // EmptyCoroutineContext on the left, so B alone is returned instead of a node with an
        // empty side.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    fun size(): Int {
        var cur = this
        // The count starts at 2 for this node's element and its left, and each further combined
        // node adds one, so ((A, B), C) gives 3.
        var size = 2
        while(true) {
            cur = cur.left as? CombinedContext? ?: return size
            size += 1
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // With equal sizes, finding every element of this chain in other means the two are equal
        // regardless of order.
        if (other !is CombinedContext || other.size() != size())
            return false
        var cur = this
        while(true) {
            if (other[cur.element.key] != cur.element)
                return false
            val next = cur.left
            cur = when (next) {
                is CombinedContext -> next
                else -> {
                    val last = next as Element
                    return other[last.key] == last
                }
            }
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =

        "[" + fold("") { acc, element -> if (acc.isEmpty())
            element.toString() else "$acc, $element"
        } + "]"

    override fun plus(context: CoroutineContext): CoroutineContext =

        if (context === EmptyCoroutineContext)
                this
        else
                context.fold<CoroutineContext>(this) { acc, element ->
                    val removed = acc.minusKey(element.key)

                    if (removed === EmptyCoroutineContext)
                        element
                    else {
                        val interceptor = removed[ContinuationInterceptor]

                        if (interceptor == null)
                            CombinedContext(removed, element)
                        else {
                            val left = removed.minusKey(ContinuationInterceptor)
                            if (left === EmptyCoroutineContext)
                                CombinedContext(element, interceptor)
                            else
                                CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
}
