/*
 * Shows a list of news articles with at most one banner ad row among them. setItems replaces the
 * data and picks the ad row's place, appendItems adds rows after the current last row, and
 * setAdView supplies the view the ad row shows. toDataPosition subtracts one for rows past the ad,
 * so getItemCount, getItemViewType and binding all depend on adPosition matching items.
 */
package app.news.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.formatRelativeTime
import app.util.setOnClickAction
import app.callback.NewsItemClickHandler
import app.model.NewsItemData
import app.ui.binding.BannerAdBinding
import app.ui.binding.NewsFeedItemBinding
import ads.BannerAdViewHolder
import com.google.android.gms.ads.AdView
import com.jalnetix.bundesliga.R

class ArticleAdapter(
    private val onItemClick: NewsItemClickHandler<String, String, String, Unit>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<NewsItemData> = mutableListOf()
    /**
     * Adapter position of the ad row, or NO_POSITION when no ad is shown; only setItems sets it.
     */
    private var adPosition: Int = RecyclerView.NO_POSITION
    private var adView: AdView? = null

    override fun getItemViewType(position: Int): Int {
        return if (position == adPosition) ViewType.AD.ordinal else ViewType.DATA.ordinal
    }

    override fun getItemCount(): Int {
        return items.size + if (adPosition != RecyclerView.NO_POSITION) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewType.AD.ordinal) {
            BannerAdViewHolder(BannerAdBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            ArticleViewHolder(NewsFeedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ArticleViewHolder -> holder.bind(items[toDataPosition(position)], onItemClick)
            is BannerAdViewHolder -> holder.setAdView(adView)
        }
    }

    fun appendItems(items: List<NewsItemData>) {
        // Read before adding, so it counts the ad row too; with 1 item and the ad after it,
        // itemCount is 2, and three appended items land at positions 2 to 4, mapping to data
        // indices 1 to 3 while the ad stays at 1.
        val positionStart = itemCount
        this.items.addAll(items)
        notifyItemRangeInserted(positionStart, items.size)
    }

    fun setItems(items: List<NewsItemData>, shouldShowAd: Boolean) {
        this.items.clear()
        this.items.addAll(items)
        // The ad goes in third place, or at the end of shorter lists
        adPosition = if (shouldShowAd) {
            // Example: 5 items give adPosition 2 and 6 rows, with rows 3 to 5 showing items 2 to
            // 4; 1 item gives 1, so the ad follows it; 0 items make the ad the only row.
            if (items.size < 2) items.size else 2
        } else {
            RecyclerView.NO_POSITION
        }
        notifyDataSetChanged()
    }

    fun setAdView(adView: AdView?) {
        // Only stores the view and calls no notify method; an ad row already on screen shows it
        // once it is bound again, for example after setItems.
        this.adView = adView
    }

    // Maps an adapter position to an index in items, skipping the ad row
    private fun toDataPosition(position: Int): Int {
        return if (adPosition != RecyclerView.NO_POSITION && position > adPosition) {
            position - 1
        } else {
            position
        }
    }

    class ArticleViewHolder(
        private val binding: NewsFeedItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            data: NewsItemData,
            onItemClick: NewsItemClickHandler<String, String, String, Unit>,
        ) {
            ImageLoader.loadImageWithCallback(
                binding.contentImage.context,
                data.imageURL,
                R.drawable.bg_transparent,
                binding.contentImage
            )
            binding.titleText.text = data.title
            binding.headlineText.text = data.headLine
            binding.descriptionText.text = data.description
            // Blank when the item has no date or the formatter returns null.
            binding.timePublishedText.text = data.date?.let { itemDate ->
                binding.timePublishedText.context.formatRelativeTime(
                    itemDate
                ) ?: ""
            } ?: ""
            val linkLabel = data.linkLabel?.trim()
            // Trimmed first, so a label of only spaces hides the link text.
            binding.externalLinkText.isVisible = linkLabel?.isNotEmpty() == true
            binding.externalLinkText.text = linkLabel
            binding.root.setOnClickAction { onItemClick(data.newsId, data.headLine.orEmpty(), data.url.orEmpty()) }
        }
    }

    private enum class ViewType {
        AD,
        DATA
    }
}
