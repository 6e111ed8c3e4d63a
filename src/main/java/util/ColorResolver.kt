package util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

/** Colour and drawable look-ups and small view toggles. */
object ColorResolver {

    @JvmStatic fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
    @JvmStatic fun resolveColor(context: Context, colorRes: Int): Int = getColor(context, colorRes)
    @JvmStatic fun resolve(context: Context, colorRes: Int): Int = getColor(context, colorRes)
    /** A colour written as text, e.g. "#1A2B3C". */
    @JvmStatic fun resolve(color: String): Int = Color.parseColor(color)
    /** A text colour written as text; inverted (each RGB channel) when invert is true. */
    @JvmStatic fun resolveText(color: String, invert: Boolean?): Int =
        resolve(color).let { if (invert == true) it xor 0x00FFFFFF else it }

    /** A colour the server sends as an RGB int, made opaque (null as black). */
    @JvmStatic fun resolve(color: Int?): Int = (color ?: 0) or 0xFF000000.toInt()
    @JvmStatic fun toColor(color: Int): Int = resolve(color)
    @JvmStatic fun toTextColor(color: Int): Int = resolve(color)

    @JvmStatic fun getDrawable(context: Context, drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)

    @JvmStatic fun show(view: View) { view.visibility = View.VISIBLE }
    @JvmStatic fun hide(view: View) { view.visibility = View.GONE }

    @JvmStatic fun parseIntOrNull(text: String?): Int? = text?.trim()?.toIntOrNull()
    @JvmStatic fun parseNumber(text: String?): Double? = text?.trim()?.toDoubleOrNull()
}
