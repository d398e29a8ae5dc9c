/*
 * Coroutine start and context-switch helpers built on kotlinx.coroutines internals, plus small
 * utilities for radix checks, character tests, closing resources, null-first comparison, Result
 * encoding and packing OpenCV Mat handles. startCoroutineWithMode builds the launch context and
 * starts a lazy or standalone coroutine in one of four ways. withCoroutineContext picks an
 * in-place, dispatched or undispatched coroutine depending on how the context changes. Every
 * coroutine has its parent job attached before its block runs.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.coroutines

import app.startmodes.StartModes

import java.io.Closeable

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DispatchedCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.LazyStandaloneCoroutine
import kotlinx.coroutines.StandaloneCoroutine
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.handleCoroutineExceptionImpl
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.intrinsics.startCoroutineCancellable
import kotlinx.coroutines.unboxState

import org.opencv.core.CvType
import org.opencv.core.Mat

/**
 * Uses the context's CoroutineExceptionHandler when there is one, else the global
 * handleCoroutineExceptionImpl. If the handler itself throws, the global path gets a wrapping
 * RuntimeException with the original attached as suppressed, unless the handler rethrew the same
 * instance, which is passed on unchanged so it is never suppressed into itself.
 */
public fun handleCoroutineException(context: CoroutineContext, e: Throwable) {
    try {
        val handler = context[CoroutineExceptionHandler]
        if (handler != null) {
            handler.handleException(context, e)
            return
        }
    } catch (t: Throwable) {
        handleCoroutineExceptionImpl(context, if (e === t) e else RuntimeException("Exception while trying to handle coroutine exception", t).apply {
            addSuppressed(e)
        })
        return
    }
    handleCoroutineExceptionImpl(context, e)
}

public fun startCoroutineWithMode(
        s: CoroutineScope,
        context: CoroutineContext?,
        mode: Int,
        p: suspend CoroutineScope.() -> Unit,
        mask: Int,
        marker: Any?
): Job {
    var launchContext = context
    var start = mode
    // the mask bits select the default context and the default start mode
    if (mask and 1 != 0) {
        launchContext = EmptyCoroutineContext
    }
    if (mask and 2 != 0) {
        start = 1
    }
    // If the merged context has no interceptor, Dispatchers.Default is added so the coroutine has
    // a dispatcher to run on.
    var newContext = s.coroutineContext.plus(launchContext!!)
    val defaultDispatcher = Dispatchers.Default
    if (newContext !== defaultDispatcher && newContext[ContinuationInterceptor] == null) {
        newContext = newContext.plus(defaultDispatcher)
    }
    StartModes.checkNotNull(start)
    // Start value 2 builds a lazy coroutine that holds the block until it is started; every other
    // value builds a standalone coroutine.
    val coroutine: AbstractCoroutine<Unit> = if (start == 2) {
        LazyStandaloneCoroutine(newContext, p)
    } else {
        StandaloneCoroutine(newContext, true)
    }
    // The parent job must be attached before the block runs, so that cancelling the scope reaches
    // this coroutine.
    coroutine.initParentJob()
    // Ordinal 0 starts cancellably through the dispatcher, 1 leaves the coroutine unstarted, 2
    // resumes it through the interceptor, and 3 runs the block on the current thread.
    when (StartModes.ordinal(start)) {
        0 -> p.startCoroutineCancellable(coroutine, coroutine)
        1 -> Unit
        2 -> p.createCoroutineUnintercepted(coroutine, coroutine).intercepted().resumeWith(Result.success(Unit))
        3 -> {
            // run the block right away in the caller's thread
            val value: Any? = try {
                val coroutineContext = coroutine.context
                val oldValue = updateThreadContext(coroutineContext, null)
                try {
                    @Suppress("UNCHECKED_CAST")
                    (p as (CoroutineScope, Continuation<Unit>) -> Any?).invoke(coroutine, coroutine)
                } finally {
                    restoreThreadContext(coroutineContext, oldValue)
                }
            } catch (e: Throwable) {
                // An exception thrown before the first suspension completes the coroutine
                // exceptionally and does not reach the caller.
                coroutine.resumeWith(Result.failure(e))
                return coroutine
            }
            // COROUTINE_SUSPENDED means the block resumes the coroutine later; any other value is
            // the finished result.
            if (value !== COROUTINE_SUSPENDED) {
                @Suppress("UNCHECKED_CAST")
                (coroutine as Continuation<Any?>).resumeWith(Result.success(value))
            }
        }
        else -> {
            throw NoWhenBranchMatchedException()
        }
    }
    return coroutine
}

/**
 * A merged context identical to the caller's runs the block in place, and a changed interceptor
 * forces a dispatched start. Any other change runs the block undispatched with the thread context
 * swapped. A merged job that is no longer active throws its cancellation exception first.
 */
public suspend fun <T> withCoroutineContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val oldContext = uCont.context
        val newContext = oldContext + context
        val job = newContext[Job]
        if (job != null && !job.isActive) {
            throw job.getCancellationException()
        }
        if (newContext === oldContext) {
            val coroutine = ScopeCoroutine(newContext, uCont)
            return@suspendCoroutineUninterceptedOrReturn coroutine.startUndispatchedOrReturn(coroutine, block)
        }
        if (newContext[ContinuationInterceptor] != oldContext[ContinuationInterceptor]) {
            val coroutine = DispatchedCoroutine(newContext, uCont)
            coroutine.initParentJob()
            block.startCoroutineCancellable(coroutine, coroutine)
            // mark the caller as suspended unless the result is already there
            var suspended: Boolean
            // Decision 0 means no decision has been made yet, and winning the swap to 1 makes the
            // caller suspend. Decision 2 means the block already finished, so its state is read
            // directly. Any other value is a second suspension and throws.
            while (true) {
                val decision = coroutine._decision
                suspended = false
                if (decision != 0) {
                    if (decision != 2) {
                        throw IllegalStateException("Already suspended".toString())
                    }
                    break
                }
                if (DispatchedCoroutine.r.compareAndSet(coroutine, 0, 1)) {
                    suspended = true
                    break
                }
            }
            if (suspended) {
                return@suspendCoroutineUninterceptedOrReturn COROUTINE_SUSPENDED
            }
            val state = coroutine.state.unboxState()
            if (state is CompletedExceptionally) {
                throw state.cause
            }
            return@suspendCoroutineUninterceptedOrReturn state
        }
        val coroutine = UndispatchedCoroutine(newContext, uCont)
        val oldValue = updateThreadContext(newContext, null)
        try {
            coroutine.startUndispatchedOrReturn(coroutine, block)
        } finally {
            restoreThreadContext(newContext, oldValue)
        }
    }
}

/**
 * Returns radix unchanged when it is in 2..36 inclusive; for example 16 passes and 37 throws
 * IllegalArgumentException.
 */
public fun checkRadix(radix: Int): Int {
    if (radix !in 2..36) {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    }
    return radix
}

fun isWhitespaceChar(c: Char): Boolean {
    return Character.isWhitespace(c) || Character.isSpaceChar(c)
}

/**
 * When cause is non-null, a failure from close is added to cause as suppressed instead of
 * replacing it; with a null cause, a close failure propagates.
 */
public fun closeFinally(closeable: Closeable, cause: Throwable?) = when {
    cause == null -> closeable.close()
    else -> {
        try {
            closeable.close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }
}

/**
 * Nulls sort first: the same reference gives 0, a null a gives -1 and a null b gives 1; otherwise
 * a.compareTo(b) decides.
 */
public fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

public fun Throwable.createFailure(): Any {
    return Result.Failure(this)
}

/**
 * Rethrows the exception held by a Result.Failure and does nothing for any other value, including
 * null.
 */
public fun Any?.throwOnFailure() {
    if (this is Result.Failure) throw this.exception
}

/**
 * An exact match always succeeds, and with b false no case folding is tried. Otherwise the
 * uppercase forms are compared, then the lowercase forms of those uppercase forms.
 */
fun charsEqualIgnoreCase(char: Char, uppercaseChar: Char, b: Boolean): Boolean {
    if (char == uppercaseChar) return true
    if (!b) return false

    val upper: Char = Character.toUpperCase(char)
    val otherUpper: Char = Character.toUpperCase(uppercaseChar)
    return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
}

fun isOne(number: Int): Boolean {
    return number == 1
}

/**
 * Runs block synchronously with this coroutine as its continuation. A thrown exception becomes
 * CompletedExceptionally, so it goes through makeCompletingOnce like a normal result and is
 * rethrown at the end.
 */
public fun <T, R> ScopeCoroutine<in T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    initParentJob()
    val result: Any? = try {
        @Suppress("UNCHECKED_CAST")
        (block as (R, Continuation<T>) -> Any?).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = makeCompletingOnce(result)
    // While children are still running, completion waits for them and the caller is told to
    // suspend.
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}

/**
 * Packs each Mat's 64-bit native handle into one CV_32SC2 column, with the high 32 bits in the
 * first channel and the low 32 bits in the second; a handle of 0x0000000100000002 becomes (1, 2).
 * A null or empty list yields an empty Mat.
 */
fun List<Mat>?.toMatOfIntList(): Mat {
    val count: Int = if (this != null) this.size else 0
    val mat: Mat
    if (count > 0) {
        mat = Mat(count, 1, CvType.CV_32SC2)
        val array = IntArray(count * 2)
        for (i in 0 until count) {
            val p = this!![i].nativeObj
            array[i * 2] = (p shr 32).toInt()
            array[i * 2 + 1] = p.toInt()
        }
        mat.put(0, 0, array)
    } else {
        mat = Mat()
    }
    return mat
}
