/*
 * Tests a CombinedContext class that joins coroutine context elements: lookup, fold order, size
 * and removal by key, how plus orders and replaces elements, and equality that ignores order.
 * names turns a context into its elements' toString values in fold order, so each expected order
 * can be compared as a list.
 */
package coroutines

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class CombinedContextTest {
    /**
     * toString returns name, so fold results read as the letters the assertions expect.
     */
    class Tag(val key0: CoroutineContext.Key<Tag>, val name: String) : AbstractCoroutineContextElement(key0) {
        override fun toString() = name
    }

    /**
     * Passes every continuation through unchanged, so its only role is to show where plus places
     * the ContinuationInterceptor-keyed element.
     */
    object Interceptor : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
        override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = continuation
        override fun toString() = "I"
    }

    private val keyA = object : CoroutineContext.Key<Tag> {}
    private val keyB = object : CoroutineContext.Key<Tag> {}
    private val keyC = object : CoroutineContext.Key<Tag> {}
    private val a = Tag(keyA, "A")
    private val b = Tag(keyB, "B")
    private val c = Tag(keyC, "C")

    private fun names(context: CoroutineContext) = context.fold(listOf<String>()) { acc, e -> acc + e.toString() }

    @Test
    fun findsFoldsAndRemovesByKey() {
        val abc = CombinedContext(CombinedContext(a, b), c)
        assertSame(b, abc[keyB])
        assertNull(CombinedContext(a, c)[keyB])
        assertEquals(listOf("A", "B", "C"), names(abc))
        assertEquals(3, abc.size())
        assertEquals(CombinedContext(a, c), abc.minusKey(keyB))
        // With one element left, minusKey must return that element itself rather than a wrapper.
        assertSame(a, CombinedContext(a, b).minusKey(keyB))
        assertSame(abc, abc.minusKey(object : CoroutineContext.Key<Tag> {}))
    }

    @Test
    fun plusKeepsTheInterceptorOutermostAndReplacesByKey() {
        val withInterceptor = CombinedContext(a, Interceptor) + c
        assertEquals(listOf("A", "C", "I"), names(withInterceptor))
        assertSame(Interceptor, (withInterceptor as CombinedContext).element)
        // Adding under keyA drops the old A and appends the new element, so B now comes before A2.
        val replaced = CombinedContext(a, b) + Tag(keyA, "A2")
        assertEquals(listOf("B", "A2"), names(replaced))
    }

    @Test
    fun equalContextsCompareEqualInAnyOrder() {
        // Equality ignores nesting order, and equal contexts must share a hashCode.
        assertEquals(CombinedContext(a, b), CombinedContext(b, a))
        assertEquals(CombinedContext(a, b).hashCode(), CombinedContext(b, a).hashCode())
        assertNotEquals(CombinedContext(a, b), CombinedContext(a, c))
        assertNotEquals(CombinedContext(CombinedContext(a, b), c), CombinedContext(a, b))
    }
}
