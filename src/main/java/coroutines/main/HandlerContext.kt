/*
 * Dispatches coroutines by posting them to a Handler. A delay posts a resume that is removed again
 * if the coroutine is cancelled. The immediate variant runs code in place when the caller is
 * already on the handler's looper.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutines.main

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi

/** Runs coroutines on the handler's thread; the immediate one runs them in place when already there. */
internal class HandlerContext(private val handler: Handler, private val invokeImmediately: Boolean = false) : MainDispatcherBase() {
    /**
     * The immediate instance returns itself, so asking it for immediate gives the same object.
     */
    override val immediate: HandlerContext = if (invokeImmediately) this else HandlerContext(handler, true)

    /**
     * The plain context always posts, while the immediate one posts only from other loopers.
     */
    override fun isDispatchNeeded(context: CoroutineContext) = !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { continuation.resume(Unit, null) }
        handler.postDelayed(block, timeMillis)
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }
}
