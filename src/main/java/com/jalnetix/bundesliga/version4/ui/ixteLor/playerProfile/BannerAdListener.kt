/*
 * Handles banner ad load results: failure hides the layout, and success puts the AdView into the
 * activity's ad container, then shows and animates the layout in.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.playerProfile

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.util.setVisible
import app.util.fadeSlideIn as slideIn
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity

class BannerAdListener(private val layout: ConstraintLayout,
                        private val activity: PlayerProfileDetailsActivity,
                        private val view: AdView
) : AdListener() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        layout.setVisible(false)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // Clearing first detaches the AdView if an earlier load already added it here, since
        // adding a view that still has a parent throws.
        activity.binding.layoutInterstitialAdContainer.removeAllViews()
        activity.binding.layoutInterstitialAdContainer.addView(view)
        layout.setVisible(true)
        layout.slideIn(500, 24f, 166)
    }
}
