package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

// Plain-function forms of the receiver-style helpers, for the callers that pass the context
// (or drawable) as the first argument. Each one forwards to the receiver form.

fun resolveColor(context: Context, @ColorRes id: Int): Int = context.resolveColor(id)

fun resolveDrawable(context: Context, @DrawableRes id: Int): Drawable? = context.resolveDrawable(id)

fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)

fun tintDrawable(drawable: Drawable, @ColorInt tint: Int): Drawable = drawable.tintDrawable(tint)
