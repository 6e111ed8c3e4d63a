package util

import android.view.View
import android.view.ViewGroup

object ViewUtils {

    @JvmStatic fun showMessage(resId: Int) = app.activity2.showToastFromResource(resId)

    @JvmStatic fun getColor(context: android.content.Context, colorRes: Int) = hq.ColorResolver.getColor(context, colorRes)

    /**
     * recursively looks for a view of the type [ofClass] in the view hierarchy
     * returns the found view or null when no such view was found
     */
    @JvmStatic
    fun <V : View?> findViewOfType(view: View, ofClass: Class<V>): V? {
        // The view itself is checked first, then its children depth-first. The first match wins.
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
        // Example: the view is at (120, 400) in the window and the reference view at (20, 100),
        // giving [100, 300, width, height].
        val result = IntArray(4)
        val coords = IntArray(2)
        view.getLocationInWindow(coords)
        val coordsRelTo =  IntArray(2)
        inRelationTo.getLocationInWindow(coordsRelTo)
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
        // Window coordinates, with the top moved up by topPadding. Example: top 400 with padding
        // 50 gives 350.
        result[1] = coords[1] - topPadding
        result[2] = view.width
        result[3] = view.height
        return result
    }

    @JvmStatic
    fun indexInParent(view: View): Int {
        val parent = view.parent
        // -1 when the view is detached or its parent is not a ViewGroup.
        return when (parent) {
            is ViewGroup -> parent.indexOfChild(view)
            else -> -1
        }
    }

    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) = view.setOnClickListener { action() }
}
