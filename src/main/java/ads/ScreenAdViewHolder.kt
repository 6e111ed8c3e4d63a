/*
 * Puts a cached banner placement into a row's container. The cache key is the screen type plus the
 * row position, so each position gets its own BannerInFeedData. bind sets the position before
 * attaching the ad.
 */
package ads

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AdContainerBinding

class ScreenAdViewHolder(private val adScreenType: String, private val binding: AdContainerBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private var adapterPosition = ""

    fun attachAd() {
        // For example, type "Transfers" at position 4 gives the key "Transfers4". Each call
        // destroys the previous placement for that key and acquires a new one.
        var transfersAdView = AdCacheManager.getCache("$adScreenType$adapterPosition")?.acquire()
        if (transfersAdView != null) {
            // A view can have only one parent, so the layout is first detached from its old
            // container, which this cast expects to be a FrameLayout.
            if (transfersAdView.parent != null) {
                val parent: FrameLayout = transfersAdView.parent as FrameLayout
                parent.removeAllViews()
            }
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
            binding.publisherAdContainer.apply {
                removeAllViews()
                addView(transfersAdView, params)
            }
        }
    }

    fun bind(gravitaAdPositionForFeed: Int) {
        adapterPosition = gravitaAdPositionForFeed.toString()
        attachAd()
    }
}
