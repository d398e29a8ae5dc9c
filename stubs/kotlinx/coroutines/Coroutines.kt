// Stand-in for kotlinx-coroutines-core: jobs, scopes, handler and Default dispatcher; no parent/child tracking.
package kotlinx.coroutines

import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.intrinsics.startCoroutineCancellable

interface CoroutineScope {
    val coroutineContext: CoroutineContext
}

interface Job : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<Job>
    val isActive: Boolean
    fun getCancellationException(): CancellationException
}

interface CoroutineExceptionHandler : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<CoroutineExceptionHandler>
    fun handleException(context: CoroutineContext, exception: Throwable)
}

object Dispatchers {
    /** Resumes each continuation on a pool of daemon threads, one per core. */
    val Default: ContinuationInterceptor = object :
        AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
        // kotlinx-coroutines gives Default at least two threads, named DefaultDispatcher-worker-N;
        // this pool has one thread per core, all with one shared name.
        private val pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()) { r ->
            Thread(r, "DefaultDispatcher").apply { isDaemon = true }
        }

        override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = object : Continuation<T> {
            override val context get() = continuation.context
            override fun resumeWith(result: Result<T>) = pool.execute { continuation.resumeWith(result) }
        }
    }
}

/** Final state of a coroutine that failed. */
class CompletedExceptionally(@JvmField val cause: Throwable)

val COMPLETING_WAITING_CHILDREN: Any = Any()

fun Any?.unboxState(): Any? = this

fun handleCoroutineExceptionImpl(context: CoroutineContext, exception: Throwable) {
    val thread = Thread.currentThread()
    thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
}

/** A job that is also the completion of its block: the block's value or failure becomes [state]. */
abstract class AbstractCoroutine<in T>(parentContext: CoroutineContext, active: Boolean) :
    Job, Continuation<T>, CoroutineScope {
    final override val context: CoroutineContext = parentContext + this
    override val coroutineContext get() = context
    override val key get() = Job
    @Volatile final override var isActive = active
        protected set
    @Volatile var state: Any? = null

    fun initParentJob() {}

    /**
     * Always returns this new exception, whereas kotlinx-coroutines throws IllegalStateException
     * for a job that is still active.
     */
    override fun getCancellationException() = CancellationException("Job is not active")

    /**
     * Overwrites the state on every call, whereas kotlinx-coroutines throws IllegalStateException
     * on a second completion.
     */
    fun makeCompletingOnce(proposedState: Any?): Any? {
        state = proposedState
        isActive = false
        return proposedState
    }

    final override fun resumeWith(result: Result<T>) =
        afterResume(makeCompletingOnce(result.fold({ it }, { CompletedExceptionally(it) })))

    protected open fun afterResume(state: Any?) {}
}

open class StandaloneCoroutine(parentContext: CoroutineContext, active: Boolean) :
    AbstractCoroutine<Unit>(parentContext, active) {
    override fun afterResume(state: Any?) {
        // Cancellation failures reach the handler too, unlike kotlinx-coroutines, which never
        // reports them to it.
        if (state is CompletedExceptionally) {
            context[CoroutineExceptionHandler]?.handleException(context, state.cause)
                ?: handleCoroutineExceptionImpl(context, state.cause)
        }
    }
}

/** Runs its block only when [start] is called. */
class LazyStandaloneCoroutine(parentContext: CoroutineContext, private val block: suspend CoroutineScope.() -> Unit) :
    StandaloneCoroutine(parentContext, false) {
    /**
     * Starts the block again on every call, whereas in kotlinx-coroutines start() starts a job
     * only once and returns a Boolean.
     */
    fun start() {
        isActive = true
        block.startCoroutineCancellable(this, this)
    }
}

/** Resumes the caller only if it has already suspended (decision 1); otherwise marks the result ready (2). */
class DispatchedCoroutine<in T>(context: CoroutineContext, uCont: Continuation<T>) : ScopeCoroutine<T>(context, uCont) {
    @Volatile @JvmField var _decision = 0

    override fun afterResume(state: Any?) {
        if (!r.compareAndSet(this, 0, 2)) super.afterResume(state)
    }

    companion object {
        val r: AtomicIntegerFieldUpdater<DispatchedCoroutine<*>> =
            AtomicIntegerFieldUpdater.newUpdater(DispatchedCoroutine::class.java, "_decision")
    }
}

class UndispatchedCoroutine<in T>(context: CoroutineContext, uCont: Continuation<T>) : ScopeCoroutine<T>(context, uCont)
