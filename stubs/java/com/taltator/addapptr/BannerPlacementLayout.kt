// Stand-in for the mediation SDK's BannerPlacementLayout, the view that holds one loaded banner.
package com.taltator.addapptr

import android.content.Context
import android.widget.FrameLayout

class BannerPlacementLayout(context: Context) : FrameLayout(context) {
    fun destroy() {
        removeAllViews()
    }
}
