/*
 * Shows a Google AdView in a transfer row. The container is hidden if loading fails, and once an
 * ad loads the view is moved into it and shown. The card is scaled horizontally by the container's
 * width fraction.
 */
package ads

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.util.getWidthFraction
import app.util.setVisibleState
import app.ui.binding.BannerAdTransferBinding

class TransferBannerAdViewHolder(private val binding: BannerAdTransferBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setAdView(adView: AdView?) {
        if (adView != null) {
            val adLayout = binding.adBannerContainer

            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    adLayout.setVisibleState(false)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adLayout.removeAllViews()
                    adLayout.addView(adView)
                    adLayout.setVisibleState(true)
                }
            }
            // Registered on the AdView itself and not stored, so every call to setAdView adds one
            // more listener; on each layout of the ad, every one of them rescales the card.
            adView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                binding.card.scaleX = adLayout.getWidthFraction()
            }
        }
    }
}
