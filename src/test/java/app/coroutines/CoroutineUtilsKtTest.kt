/*
 * Exercises top-level coroutine helpers: starting a coroutine in each of four modes, running a
 * block in another context, routing an exception to a handler, and small utilities for radix
 * checks, closing, comparing, result failures and packing OpenCV Mats. Two helpers make
 * asynchronous outcomes testable: outcome starts a suspend block and blocks until its Result
 * arrives, and awaitDone polls a Job until it is no longer active. Both give up after five
 * seconds, so a hung coroutine fails the test instead of stalling it.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.LazyStandaloneCoroutine
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.opencv.core.Mat
import java.io.Closeable
import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

class CoroutineUtilsKtTest {
    /**
     * A scope with an empty context, giving the helper under test no dispatcher or parent job from
     * the scope.
     */
    private val scope = object : CoroutineScope {
        override val coroutineContext = EmptyCoroutineContext
    }

    /**
     * Builds a CoroutineExceptionHandler element under the standard handler key, so a context
     * lookup finds it, and forwards each exception to the callback.
     */
    private fun handler(onException: (Throwable) -> Unit) =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) = onException(exception)
        }

    /** Runs [block] as a coroutine in [context] and waits for its outcome. */
    private fun <T> outcome(context: CoroutineContext = EmptyCoroutineContext, block: suspend () -> T): Result<T> {
        val done = CompletableFuture<Result<T>>()
        // The continuation completes the future with the block's Result, success or failure, on
        // whichever thread resumes it; get waits at most five seconds and throws TimeoutException
        // if it never does.
        block.startCoroutine(Continuation(context) { done.complete(it) })
        return done.get(5, TimeUnit.SECONDS)
    }

    private fun awaitDone(job: Job) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
        // Polls every millisecond; the assertion fails the test once five seconds pass with the
        // job still active.
        while (job.isActive) {
            assertTrue(System.nanoTime() < end)
            Thread.sleep(1)
        }
    }

    @Test
    fun startCoroutineWithModeRunsTheBlockInEachMode() {
        for (mode in 1..4) { // default, lazy, atomic, undispatched
            val ranOn = CompletableFuture<Thread>()
            val job = startCoroutineWithMode(scope, EmptyCoroutineContext, mode, { ranOn.complete(Thread.currentThread()) }, 0, null)
            // In lazy mode the block must not have run before start is called.
            if (mode == 2) {
                assertFalse(ranOn.isDone)
                (job as LazyStandaloneCoroutine).start()
            }
            awaitDone(job)
            // Only in mode 4 must the block have run on the test thread itself; in the other modes
            // the recorded thread must differ.
            assertEquals(mode == 4, ranOn.getNow(null) === Thread.currentThread())
        }
    }

    @Test
    fun withCoroutineContextReturnsTheValueOrRethrows() {
        assertEquals(1, outcome { withCoroutineContext(EmptyCoroutineContext) { 1 } }.getOrThrow())
        val caller = Thread.currentThread()
        // Switching to Dispatchers.Default must move the block off the calling thread.
        assertNotSame(caller, outcome { withCoroutineContext(Dispatchers.Default) { Thread.currentThread() } }.getOrThrow())
        // A context holding just a handler still gives back the block's value.
        assertEquals(3, outcome(Dispatchers.Default) { withCoroutineContext(handler {}) { 3 } }.getOrThrow())
        val failure = IllegalStateException()
        // The thrown exception must reach the caller as the same object, not wrapped.
        assertSame(failure, outcome { withCoroutineContext(Dispatchers.Default) { throw failure } }.exceptionOrNull())
    }

    @Test
    fun exceptionHandlerInTheContextReceivesTheException() {
        val received = CompletableFuture<Throwable>()
        val e = RuntimeException()
        // The handler must run before the call returns, since the future is read with getNow right
        // after.
        handleCoroutineException(handler { received.complete(it) }, e)
        assertSame(e, received.getNow(null))
    }

    @Test
    fun smallHelpersGiveTheirResults() {
        assertEquals(16, checkRadix(16))
        // 37 is one past the largest radix Java accepts, 36, so it must be rejected.
        assertThrows(IllegalArgumentException::class.java) { checkRadix(37) }
        val cause = RuntimeException()
        // Closing throws IOException while a cause is already pending, so that IOException must be
        // added to the cause's suppressed list instead of thrown.
        closeFinally(Closeable { throw IOException() }, cause)
        assertEquals(1, cause.suppressed.size)
        assertTrue(compareValues(1, 2) < 0)
        // A null sorts before any value, so comparing "a" with null gives 1.
        assertEquals(1, compareValues("a", null))
        // throwOnFailure must rethrow the very cause wrapped by createFailure, while on an
        // ordinary value such as a string it does nothing.
        val failure = cause.createFailure()
        assertSame(cause, assertThrows(RuntimeException::class.java) { failure.throwOnFailure() })
        "value".throwOnFailure()
        // The boolean chooses whether case is ignored.
        assertTrue(charsEqualIgnoreCase('a', 'A', true))
        assertFalse(charsEqualIgnoreCase('a', 'A', false))
        val mats = listOf(Mat(), Mat())
        // Reads the Mat's private data field by reflection to get the ints toMatOfIntList packed.
        val packed = Mat::class.java.getDeclaredField("data").apply { isAccessible = true }.get(mats.toMatOfIntList()) as IntArray
        // Each native handle spans two ints, high half first; masking the low half stops sign
        // extension, so ints 0x1 and 0xFFFFFFFF rebuild 0x1FFFFFFFF.
        val ids = LongArray(2) { (packed[2 * it].toLong() shl 32) or (packed[2 * it + 1].toLong() and 0xffffffffL) }
        assertArrayEquals(longArrayOf(mats[0].nativeObj, mats[1].nativeObj), ids)
    }
}
