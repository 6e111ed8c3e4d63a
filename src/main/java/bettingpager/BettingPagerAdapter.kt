/*
 * Builds every page by hand inside a bare FrameLayout that is emptied and filled again on each
 * bind. setDataSource swaps the list without notifying, while updateItem replaces one card and
 * redraws only its position. A tap on the whole page reports the card. Each club button reports
 * its position, side and vote.
 */
package bettingpager

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import bettingitems.BettingItem
import bettingitems.ItemKind
import bettingviewmodel.BettingTeam
import util.DateFormatter

/**
 * The pages of the betting section: a match to bet on (kick-off and one button per club), a banner, or, for a card
 * of another kind, the ad of the same rank among those cards.
 */
class BettingPagerAdapter : RecyclerView.Adapter<BettingPagerAdapter.PageHolder>() {
    class PageHolder(val page: FrameLayout) : RecyclerView.ViewHolder(page)

    private var listener: BettingPagerListener? = null
    /**
     * Ad views are moved into pages, not copied, so one ad shows on at most one page at a time.
     */
    private var ads: List<View> = emptyList()
    var dataSource: MutableList<BettingItem> = mutableListOf()
        private set

    fun setListener(listener: BettingPagerListener) {
        this.listener = listener
    }

    fun setAds(ads: List<View>) {
        this.ads = ads
    }

    fun setDataSource(items: List<BettingItem>) {
        dataSource = items.toMutableList()
    }

    fun updateItem(item: BettingItem, position: Int) {
        dataSource[position] = item
        notifyItemChanged(position)
    }

    override fun getItemCount() = dataSource.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(FrameLayout(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    })

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = holder.page
        val item = dataSource[position]
        val vote = item.vote
        page.removeAllViews()
        page.setOnClickListener { listener?.onItemClick(item) }
        when {
            // The ad is picked by how many non-game cards come before this one: for kinds GAME,
            // null, GAME, null, position 3 counts one and takes ads[1]. The ad first leaves its
            // old parent, since a view may have only one. With no ad at that index the page stays
            // empty.
            item.kind != ItemKind.GAME -> ads.getOrNull(dataSource.take(position).count { it.kind != ItemKind.GAME })?.let { ad ->
                (ad.parent as? ViewGroup)?.removeView(ad)
                page.addView(ad)
            }
            vote?.type == 1 -> page.addView(ImageView(page.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                ImageLoader.load(vote.bannerImageLink, this)
            })
            vote != null -> page.addView(LinearLayout(page.context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply { text = vote.date?.let { DateFormatter.format(DateFormatter.parseDateToMillis(it)) } })
                // Betting is open only for matchStatus 0 and voteStatus below 2; e.g. voteStatus 2
                // disables both buttons.
                val open = vote.matchStatus == 0 && vote.voteStatus < 2
                mapOf(BettingTeam.HOME to vote.team1Name, BettingTeam.AWAY to vote.team2Name).forEach { (team, name) ->
                    addView(Button(context).apply {
                        text = name
                        isSelected = vote.team == team
                        isEnabled = open
                        // The position is read at tap time, so it follows moves made since the
                        // bind.
                        setOnClickListener { listener?.onVote(holder.bindingAdapterPosition, team, vote) }
                    })
                }
            })
        }
    }
}
