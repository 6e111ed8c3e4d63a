/*
 * Kotlin extension helpers for getting colours, drawables and dimensions from a Context, setting
 * view visibility and click listeners, and turning null numbers into zero.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

// Short names under which callers reach the resource, visibility and click helpers; each does what
// its namesake in ViewExtensionsKt does (resolveColor, makeGone, setVisibleState, setOnClickAction, ...).

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * Returns Drawable? as ContextCompat.getDrawable does, so callers must handle a null result.
 */
fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

/**
 * Converts to whole pixels by rounding, and a non-zero dimension never becomes zero.
 */
fun Context.getDimenPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/**
 * All three hiding helpers use GONE and none uses INVISIBLE, so a hidden view also gives up its
 * layout space.
 */
fun View.gone() { visibility = View.GONE }

fun View.hide() { visibility = View.GONE }

fun View.hideView() { visibility = View.GONE }

fun View.visible() { visibility = View.VISIBLE }

fun View.show() { visibility = View.VISIBLE }

fun View.showView() { visibility = View.VISIBLE }

/**
 * false maps to GONE, not INVISIBLE.
 */
fun View.setVisible(isVisible: Boolean) { visibility = if (isVisible) View.VISIBLE else View.GONE }

/**
 * Returns false for both INVISIBLE and GONE. It reads only this view's own flag, so a visible
 * child of a hidden parent still returns true.
 */
fun View.isVisibleView(): Boolean = visibility == View.VISIBLE

/**
 * Replaces any earlier click listener, and the clicked View is not passed to action.
 */
fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

/**
 * Maps null to 0, so after the call a real 0 and a missing value can no longer be told apart.
 */
fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L
