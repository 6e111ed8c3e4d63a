/*
 * Lists news sections, each with its own nested article list, and can insert a banner ad row and a
 * Gravite ad row among them. setItems replaces the sections and fixes both ad positions.
 * getItemCount, getItemViewType and onBindViewHolder then read those positions to tell ad rows
 * from section rows. Only the banner row is skipped when turning a position into a section index,
 * and that index is clamped to the last section.
 */
package app.news.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.setOnClickAction
import app.callback.NewsItemClickHandler
import app.model.BaseNewsSectionData
import app.ui.binding.AdContainerBinding
import app.ui.binding.BannerAdBinding
import app.ui.binding.ListItemBaseNewsFeedBinding
import ads.AdCacheManager
import ads.BannerAdViewHolder
import ads.ScreenAdViewHolder
import com.google.android.gms.ads.AdView
import kotlin.math.min

class MixedFeedAdapter(
    dataList: List<BaseNewsSectionData>,
    private val onViewAllClicked: (String, String) -> Unit,
    private val onItemClick: NewsItemClickHandler<String, String, String, Unit>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	private var items: List<BaseNewsSectionData> = emptyList()
	private var adPosition: Int = RecyclerView.NO_POSITION
	private var gravitePosition: Int = RecyclerView.NO_POSITION
	private var adView: AdView? = null

	init {
		items = dataList
	}

    override fun getItemViewType(position: Int): Int {
		return when (position) {
			// The banner position is checked first; while both positions are NO_POSITION, no row
			// matches them and every row is a section.
			adPosition -> FeedViewType.GOOGLE_PREMIUM_BANNER_AD.ordinal
			gravitePosition -> FeedViewType.GRAVITE_BANNER_AD.ordinal
			else -> FeedViewType.DATA.ordinal
		}
    }

    override fun getItemCount(): Int {
		var itemCount = items.size
		if (adPosition != RecyclerView.NO_POSITION) itemCount++
        if (gravitePosition != RecyclerView.NO_POSITION) itemCount++
		return itemCount
    }

	fun setItems(data: List<BaseNewsSectionData>, shouldShowAd: Boolean, shouldShowGraviteAd: Boolean) {
		items = data
		// The banner ad goes in second place, the Gravite ad at the end of the list
		adPosition = when {
			shouldShowAd -> if (items.size > 1) 1 else 0
			else -> RecyclerView.NO_POSITION
		}
		gravitePosition = when {
			// Example with both ads and 3 sections: the banner is at 1 and the Gravite ad at 4,
			// giving 5 rows, with rows 2 and 3 showing sections 1 and 2. With 1 section, the
			// banner is at 0 and the Gravite ad at 1, ahead of the section row at 2.
			shouldShowGraviteAd -> if (shouldShowAd) {
				if (items.size > 1) items.size + 1 else 1
			} else items.size
			else -> RecyclerView.NO_POSITION
		}
		notifyDataSetChanged()
	}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FeedViewType.GOOGLE_PREMIUM_BANNER_AD.ordinal -> {
				BannerAdViewHolder(BannerAdBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            FeedViewType.GRAVITE_BANNER_AD.ordinal -> {
                val binding = AdContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ScreenAdViewHolder(AdCacheManager.ScreenType.BaseFeed.type, binding)
            }
            else -> {
				LeagueViewHolder(
					ListItemBaseNewsFeedBinding.inflate(LayoutInflater.from(parent.context), parent, false),
					onViewAllClicked,
					onItemClick,
				)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LeagueViewHolder -> holder.bind(items[(min(toDataPosition(position), items.size - 1))])
            is ScreenAdViewHolder -> holder.attachAd()
            is BannerAdViewHolder -> holder.setAdView(adView)
        }
    }

	fun setAdView(adView: AdView?) {
		// Stored for later binds only; no notify call follows.
		this.adView = adView
	}

	// Maps an adapter position to an index in items, skipping the banner ad row
	private fun toDataPosition(position: Int): Int {
		return if (adPosition != RecyclerView.NO_POSITION && position > adPosition) {
			position - 1
		} else {
			position
		}
	}

	class LeagueViewHolder(
		private val binding: ListItemBaseNewsFeedBinding,
		private val onViewAllClicked: (String, String) -> Unit,
		private val onItemClick: NewsItemClickHandler<String, String, String, Unit>,
	) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: BaseNewsSectionData) {
			binding.nameTextView.text = data.title
			// When newsItems is null, this bind does not update the nested list.
			data.newsItems?.let {
				binding.newsList.setData(it, onItemClick)
			}
            binding.viewAllTextView.setOnClickAction { onViewAllClicked(data.leagueId, data.title) }
        }
    }

	private enum class FeedViewType {
		GOOGLE_PREMIUM_BANNER_AD,
		GRAVITE_BANNER_AD,
		DATA
	}
}
