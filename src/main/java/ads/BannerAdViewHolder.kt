/*
 * Shows a Google AdView in a RecyclerView row: the container is hidden if loading fails, and once
 * an ad loads the view is moved into it and shown. A layout listener scales the card horizontally
 * by the container's width fraction.
 */
package ads

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.util.getWidthFraction
import app.util.setVisibleState
import app.ui.binding.BannerAdBinding

class BannerAdViewHolder(private val binding: BannerAdBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Kept so that binding again removes the earlier listener before adding a new one, leaving one
     * listener per container.
     */
    private var layoutListener: View.OnLayoutChangeListener? = null

    fun setAdView(adView: AdView?) {
        if (adView != null) {
            val adLayout = binding.adBannerContainer

            // Replaces any listener the AdView already had, so the container changes only when
            // this ad reports a load result.
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    adLayout.setVisibleState(false)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Clears any earlier ad so the container holds only this one.
                    adLayout.removeAllViews()
                    adLayout.addView(adView)
                    adLayout.setVisibleState(true)
                }
            }
            layoutListener?.let { adLayout.removeOnLayoutChangeListener(it) }
            layoutListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                binding.cardView.scaleX = adLayout.getWidthFraction()
            }.also { adLayout.addOnLayoutChangeListener(it) }
        }
    }
}
