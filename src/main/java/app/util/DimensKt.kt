/*
 * Converts between dp and pixels using the context's display density. It also derives layout sizes
 * from screen dimensions, switching at 375 dp of width and 700 dp of height.
 */
package app.util

import android.content.Context
import android.content.res.Resources

fun Context.dpToPxFloat(dp: Float): Float = dp * resources.displayMetrics.density

/**
 * Truncates: 3 dp at density 1.5 gives 4.5, so 4 px.
 */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

fun Context.widthAfterMargins(screenWidth: Int): Int = screenWidth - dpToPx(32)

fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

fun Context.pickerItemWidth(screenWidth: Int): Int = if (pxToDp(screenWidth) < 375) dpToPx(148)
else dpToPx(160)

fun Context.verticalGap(screenHeight: Int): Int {
    val isCompactHeight = pxToDp(screenHeight) <= 700
    return if (isCompactHeight) dpToPx(16) else dpToPx(32)
}

fun Context.itemSize(screenWidth: Int): Int =
    if (pxToDp(screenWidth) < 375) dpToPx(54) else dpToPx(60)

fun Context.isCompactHeight(screenHeight: Int): Boolean = pxToDp(screenHeight) <= 700

/**
 * Also truncates. For example, 1080 px at density 3 is 360 dp, which is below 375, so
 * pickerItemWidth returns 148 dp.
 */
fun Context.pxToDp(px: Int): Int = (px / resources.displayMetrics.density).toInt()
