/*
 * Static helpers for views that can be called from Java. They search a hierarchy for a view by
 * class, measure positions in window coordinates, and offer click and visibility shortcuts, toasts
 * and resource lookups. Many members are aliases that forward to one another or to app.util
 * helpers, so several names do the same thing.
 */
package util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.doOnNextLayout
import app.util.showToastFromResource
import android.view.ViewGroup

object ViewUtils {

    /**
     * recursively looks for a view of the type [ofClass] in the view hierarchy
     * returns the found view or null when no such view was found
     */
    @JvmStatic
    fun <V : View?> findViewOfType(view: View, ofClass: Class<V>): V? {
        // The search is depth-first, with the view itself checked before its children, and the
        // first match wins. A subclass of ofClass also matches.
        if (ofClass.isAssignableFrom(view::class.java)) {
            return ofClass.cast(view)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findViewOfType(view.getChildAt(i), ofClass)?.let { return it }
            }
        }
        return null
    }

    /**
     * determines the position of [view] in relation to [inRelationTo] in the format [left, top, width, height]
     */
    @JvmStatic
    fun getLocationRelativeTo(view: View, inRelationTo: View): IntArray {
        val result = IntArray(4)
        val coords = IntArray(2)
        view.getLocationInWindow(coords)
        val coordsRelTo =  IntArray(2)
        inRelationTo.getLocationInWindow(coordsRelTo)
        // Subtracting the two window positions gives the offset: a view at (120, 300) inside a
        // reference at (20, 100) yields left 100 and top 200.
        result[0] = coords[0] - coordsRelTo[0]
        result[1] = coords[1] - coordsRelTo[1]
        result[2] = view.width
        result[3] = view.height
        return result
    }

    @JvmStatic
    fun getLocationWithPadding(view: View, topPadding:Int): IntArray{
        val result = IntArray(4)
        val coords = IntArray(2)
        view.getLocationInWindow(coords)
        result[0] = coords[0]
        // Unlike getLocationRelativeTo, left stays in window coordinates and only top is shifted
        // up by topPadding.
        result[1] = coords[1] - topPadding
        result[2] = view.width
        result[3] = view.height
        return result
    }

    @JvmStatic
    fun indexInParent(view: View): Int {
        val parent = view.parent
        // Returns -1 when the view has no parent or its parent is not a ViewGroup.
        return when (parent) {
            is ViewGroup -> parent.indexOfChild(view)
            else -> -1
        }
    }

    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) = view.setOnClickListener { action() }

    // The older screens' names for showing, hiding, clicks, toasts and resources.
    @JvmStatic fun show(view: View?) { view?.visibility = View.VISIBLE }
    @JvmStatic fun visible(view: View?) = show(view)
    @JvmStatic fun hide(view: View?) { view?.visibility = View.GONE }
    @JvmStatic fun gone(view: View?) = hide(view)

    @JvmStatic fun onClick(view: View, action: () -> Unit) = setOnClick(view, action)
    @JvmStatic fun setOnClickAction(view: View, action: () -> Unit) = setOnClick(view, action)

    /** A click handler that ignores a second tap within a second of the one it acted on. */
    @JvmStatic
    fun setOnSafeClick(view: View, action: () -> Unit) {
        // Each call of setOnSafeClick gets its own counter. Starting at 0 lets the first tap
        // through. With taps at 5000, 5600 and 6000 ms, the first and third run and the second is
        // ignored.
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= 1000) {
                last = now
                action()
            }
        }
    }

    /**
     * Only the checked id is passed on, and the group argument is dropped.
     */
    @JvmStatic fun onCheckedChange(group: RadioGroup, action: (Int) -> Unit) = group.setOnCheckedChangeListener { _, id -> action(id) }

    /** Runs [action] once, after the view's next layout. */
    @JvmStatic fun afterLayout(view: View, action: () -> Unit) = view.doOnNextLayout { action() }

    /**
     * requestLayout asks for a new measure and layout pass, and invalidate asks for a redraw.
     */
    @JvmStatic fun refresh(view: View) { view.requestLayout(); view.invalidate() }

    /**
     * String messages go to app.util.showToast, while resource ids go to showToastFromResource.
     * The aliases below follow the same split.
     */
    @JvmStatic fun showToast(message: String?) = app.util.showToast(message)
    @JvmStatic fun showToast(@StringRes message: Int) = showToastFromResource(message)
    @JvmStatic fun showToastMessage(message: String?) = showToast(message)
    @JvmStatic fun showMessage(message: String?) = showToast(message)
    @JvmStatic fun showMessage(@StringRes message: Int) = showToastFromResource(message)
    @JvmStatic fun showError(message: String?) = showToast(message)
    @JvmStatic fun logMessage(message: String) { Log.d("ViewUtils", message) }

    @JvmStatic fun getDrawable(context: Context, @DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(context, res)
    @JvmStatic fun getColor(context: Context, @ColorRes res: Int): Int = ContextCompat.getColor(context, res)
    @JvmStatic fun getColorCompat(context: Context, @ColorRes res: Int): Int = getColor(context, res)
}
