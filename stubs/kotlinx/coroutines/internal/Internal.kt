// Stand-in for kotlinx-coroutines-core internals: scope coroutine and thread-context hooks.
package kotlinx.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CompletedExceptionally

/** A coroutine that hands its result on to the caller's continuation [uCont]. */
open class ScopeCoroutine<in T>(context: CoroutineContext, private val uCont: Continuation<T>) :
    AbstractCoroutine<T>(context, true) {
    /**
     * Hands a failure on as it is, without the stack-trace recovery that kotlinx-coroutines
     * applies first.
     */
    @Suppress("UNCHECKED_CAST")
    override fun afterResume(state: Any?) =
        uCont.resumeWith(if (state is CompletedExceptionally) Result.failure(state.cause) else Result.success(state as T))
}

/** No context element here keeps per-thread state, so there is nothing to install or restore. */
fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? = null

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {}
