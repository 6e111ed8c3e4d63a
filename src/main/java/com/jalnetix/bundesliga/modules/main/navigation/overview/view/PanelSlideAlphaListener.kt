/*
 * Turns sliding-panel movement into MainNavigationAlphaEvent posts on the default event bus, one
 * for each slide callback, and ignores panel state changes.
 */
package com.jalnetix.bundesliga.modules.main.navigation.overview.view

import android.view.View
import org.greenrobot.eventbus.EventBus
import com.jalnetix.bundesliga.data.model.eventbus.MainNavigationAlphaEvent
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class PanelSlideAlphaListener : SlidingUpPanelLayout.PanelSlideListener {

    override fun onPanelSlide(panel: View, slideOffset: Float) {
        // cap the posted alpha at 80%.
        EventBus.getDefault().post(
            MainNavigationAlphaEvent(
                if (slideOffset > 0.80) {
                    // An offset of 0.95 posts 0.8, while 0.5 passes through unchanged.
                    0.8F
                } else {
                    slideOffset
                }
            )
        )
    }

    override fun onPanelStateChanged(
        panel: View,
        previousState: SlidingUpPanelLayout.PanelState,
        newState: SlidingUpPanelLayout.PanelState
    ) = Unit
}
