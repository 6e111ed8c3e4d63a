/*
 * Reads the font family resource from either a view's XML attributes or a text appearance style.
 * It then applies that resource only when it is a font, keeping the view's current style.
 */
package fonts

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

/** Sets the font resource named by `android:fontFamily` (in a view's XML or in a text appearance) on a TextView. */
object TypefaceHelper {
    private val FONT_ATTRS = intArrayOf(android.R.attr.fontFamily)

    @JvmStatic
    fun applyFromAttributes(context: Context, attrs: AttributeSet?, view: TextView) {
        val values = context.obtainStyledAttributes(attrs, FONT_ATTRS)
        // Zero when fontFamily is unset or is not a resource reference.
        val fontRes = values.getResourceId(0, 0)
        // The id has already been read, so the array can be recycled before the font is applied.
        values.recycle()
        applyFont(context, fontRes, view)
    }

    @JvmStatic
    fun applyFromTextAppearance(context: Context, resId: Int, view: TextView) {
        val values = context.obtainStyledAttributes(resId, FONT_ATTRS)
        val fontRes = values.getResourceId(0, 0)
        values.recycle()
        applyFont(context, fontRes, view)
    }

    private fun applyFont(context: Context, fontRes: Int, view: TextView) {
        // A zero id or a reference to a non-font resource leaves the typeface untouched; bold or
        // italic carries over from the current typeface.
        if (fontRes == 0 || context.resources.getResourceTypeName(fontRes) != "font") return
        view.setTypeface(ResourcesCompat.getFont(context, fontRes), view.typeface?.style ?: Typeface.NORMAL)
    }
}
