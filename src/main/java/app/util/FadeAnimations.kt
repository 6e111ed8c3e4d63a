package app.util

import android.view.View

// Plain alpha fades for the callers that import app.util.fadeIn / fadeOut; the view is shown
// first on fade-in and keeps its visibility after fade-out.
fun View.fadeIn(duration: Long = 300L, fromAlpha: Float = 0f, toAlpha: Float = 1f, onEnd: () -> Unit = {}) =
    animateAlpha(duration, fromAlpha, toAlpha, onEnd = onEnd)

fun View.fadeOut(duration: Long = 300L, fromAlpha: Float = 1f, toAlpha: Float = 0f, onEnd: () -> Unit = {}) =
    fadeAlphaWithCallbacks(duration, fromAlpha, toAlpha, onEnd = onEnd)
