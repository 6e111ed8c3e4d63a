// Stand-in for the in-app ad SDK's AnchorFinder: the nearest scrolling parent an inline ad sits in.
package com.zendelia.visx.sdk.core

import android.view.View
import android.view.ViewGroup

object AnchorFinder {
    @JvmStatic
    fun findAnchorView(view: View): View? {
        var parent = view.parent
        while (parent is ViewGroup) {
            if (parent.canScrollVertically(1) || parent.canScrollVertically(-1) ||
                parent is android.widget.ScrollView || parent is android.widget.AbsListView ||
                parent.javaClass.name.endsWith("RecyclerView") || parent.javaClass.name.endsWith("NestedScrollView")) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }
}
