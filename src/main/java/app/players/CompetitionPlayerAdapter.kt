/*
 * Shows a ranked list of competition players in a RecyclerView, optionally with one banner row
 * placed among them and sponsor and screen-ad rows after them. updatePlayers sorts the incoming
 * list, replaces the backing list and sends insert, remove or change notifications by comparing
 * the old and new sizes. Change notifications go through notifyChangedRange, a coroutine on the
 * main thread that refreshes one row per animationsDelay. Player rows then rebind through the
 * payload path. The scope is cancelled when the adapter leaves its RecyclerView.
 */
package app.players

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import ads.AdCacheManager
import ads.BannerAdViewHolder
import ads.ScreenAdViewHolder
import app.enums.AdContentType
import app.model.CompetitionTopPlayer
import app.ui.binding.AdContainerBinding
import app.ui.binding.BannerAdBinding
import app.ui.binding.CompetitionPlayerItemBinding
import app.ui.binding.CompetitionSponsorBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CompetitionPlayerAdapter(
    private val shouldShowGraviteAd: Boolean,
    private val shouldShowSponsor: Boolean,
    private val onClickPlayer: (String) -> Unit,
    private val animationsDelay: Long
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Sorted players, which may also hold the one banner entry whose id is "-55"; every extra row
     * sits after it.
     */
    private var players = arrayListOf<CompetitionTopPlayer>()
    private var isLiveMatchDay = false
    private var adView: AdView? = null
    private var seasonOptionSelected = false
    /**
     * True only while the current list holds a banner entry; each player row receives it when
     * bound.
     */
    private var hasFeaturedPlayer = false

    /**
     * The extra rows only appear when there are players: 5 players with both flags set give 7
     * rows, and no players give 0.
     */
    override fun getItemCount(): Int = if (players.isNotEmpty()) {
        var itemCount = players.size
        if (shouldShowGraviteAd) {
            ++itemCount
        }
        if (shouldShowSponsor) {
            ++itemCount
        }
        itemCount
    } else 0

    /**
     * Ids of "-55" map to the banner type. Past the list, the sponsor takes the first spare slot
     * when shown, and the screen ad takes what is left: with 5 players and both flags, position 5
     * is the sponsor and 6 is the ad.
     */
    override fun getItemViewType(position: Int) = if (position < players.size) {
        if (players[position].id != "-55") {
            AdContentType.DATA_TYPE.type
        } else {
            AdContentType.GOOGLE_AD_TYPE.type
        }
    } else {
        if (shouldShowSponsor && position == players.size) {
            AdContentType.SPONSOR_TYPE.type
        } else {
            AdContentType.GRAVITE_AD_TYPE.type
        }
    }

    /**
     * Main dispatcher, because RecyclerView notifications must run on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var updateJob: Job? = null

    fun clearPlayers() {
        players.clear()
        notifyDataSetChanged()
    }

    fun setAdView(adView: AdView?) {
        this.adView = adView
    }

    fun setLiveMatchDay(isLiveMatchDay: Boolean?) {
        this.isLiveMatchDay = isLiveMatchDay == true
    }

    fun updatePlayers(players: List<CompetitionTopPlayer>, isSeasonOptionSelected: Boolean) {
        seasonOptionSelected = isSeasonOptionSelected
        hasFeaturedPlayer = false
        // Only the first "-55" entry is kept; any others are dropped.
        val oldPlayers = players.filter { it.id != "-55" } // remove banner ad
        val googleAd = players.firstOrNull { it.id == "-55" }
        // Points descending, then name ascending for ties.
        val newPlayers = oldPlayers.sortedWith(
            TieBreakByNameComparator(PointsDescComparator())
        )
        val oldSize = this.players.size
        // Read before the clear, so it still counts the old rows, including any earlier banner and
        // the extra rows.
        val oldItemCount = itemCount
        this.players.clear()
        this.players.addAll(newPlayers)
        when {
            oldSize == 0 -> {
                notifyItemRangeInserted(0, itemCount)
            }
            oldSize < this.players.size -> {
                notifyChangedRange(0, oldSize)
                notifyItemRangeInserted(oldSize, this.players.size - oldSize)
            }
            oldSize > this.players.size -> {
                notifyChangedRange(0, this.players.size)
                // An empty new list makes getItemCount return 0, so every old row, sponsor and ad
                // included, must go.
                notifyItemRangeRemoved(this.players.size, if (itemCount == 0) oldItemCount else oldSize - this.players.size)
            }
            else -> {
                notifyChangedRange(0, this.players.size)
            }
        }

        googleAd?.let {
            hasFeaturedPlayer = true
            // Third row at most: 5 players put the banner at position 2, and 1 player puts it at
            // position 1.
            val insertPosition = minOf(newPlayers.size, 2)
            this.players.add(insertPosition, googleAd)
            // Into an empty list the banner also brings the sponsor and ad rows with it.
            if (newPlayers.isEmpty()) notifyItemRangeInserted(0, itemCount) else notifyItemInserted(insertPosition)
        }
    }

    fun notifyChangedRange(startPosition: Int, endPosition: Int) {
        // Cancelling first means a newer update replaces a half-finished staggered pass, not
        // interleaving with it.
        updateJob?.cancel()
        updateJob = scope.launch {
            // The end is excluded. Each row waits animationsDelay, so 10 rows at 50 ms take
            // about half a second.
            for (i in startPosition until endPosition) {
                // The payload routes player rows to bindAfterLayout, not to a full rebind.
                notifyItemChanged(i, changedPayload)
                delay(animationsDelay)
            }
            var position = players.size
            if (shouldShowSponsor) {
                // These rows get no payload, so they take the full bind path again.
                notifyItemChanged(position)
                delay(animationsDelay)
                ++position
            }
            if (shouldShowGraviteAd) {
                notifyItemChanged(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type not matched here becomes a player row.
        return if (viewType == AdContentType.GRAVITE_AD_TYPE.type) {
            val binding = AdContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ScreenAdViewHolder(AdCacheManager.ScreenType.Top25Players.type, binding)
        } else if (viewType == AdContentType.SPONSOR_TYPE.type) {
            val binding = CompetitionSponsorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LinkViewHolder(binding)
        } else if (viewType == AdContentType.GOOGLE_AD_TYPE.type) {
            val binding = BannerAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BannerAdViewHolder(binding)
        } else {
            val binding = CompetitionPlayerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PlayerViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlayerViewHolder -> {
                // Guards against binding a player at a position beyond the list.
                if (position in 0..(players.size - 1)) {
                    holder.bindNewPlayer(
                        player = players[position],
                        onClickPlayer,
                        isLiveMatchDay,
                        seasonOptionSelected,
                        hasFeaturedPlayer
                    )
                }
            }
            is ScreenAdViewHolder -> {
                holder.attachAd()
            }
            is LinkViewHolder -> {
                holder.bind()
            }
            is BannerAdViewHolder -> {
                holder.setAdView(adView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only player rows use payloads; everything else falls through to super, which calls the
        // full onBindViewHolder. A player row whose payloads hold only other values is not
        // rebound.
        if (payloads.isNotEmpty() && getItemViewType(position) == AdContentType.DATA_TYPE.type) {
            for (payload in payloads) {
                if (payload == changedPayload) {
                    // Apply only if the item was updated
                    when (holder) {
                        is PlayerViewHolder -> {
                            holder.bindAfterLayout(
                                player = players[position],
                                onClickPlayer,
                                isLiveMatchDay,
                                seasonOptionSelected,
                                hasFeaturedPlayer
                            )
                        }
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        updateJob?.cancel()
        // Stops any staggered pass still running, so no notifications arrive after detaching.
        scope.cancel()
    }

    /**
     * Compared by equality against each payload in the partial bind.
     */
    private val changedPayload = "payload_manager_changed"

    private class PointsDescComparator : Comparator<CompetitionTopPlayer> {

        /**
         * Arguments are swapped for descending order. compareValues ranks null lowest, so players
         * with null points end up last.
         */
        override fun compare(left: CompetitionTopPlayer, right: CompetitionTopPlayer): Int = compareValues(right.points, left.points)
    }

    private class TieBreakByNameComparator(private val comparator: Comparator<CompetitionTopPlayer>) : Comparator<CompetitionTopPlayer> {

        /**
         * Only a points tie falls back to names: two players on 10 points named Ana and Ben sort
         * Ana first.
         */
        override fun compare(left: CompetitionTopPlayer, right: CompetitionTopPlayer) =
            comparator.compare(left, right).takeIf { it != 0 } ?: compareValues(left.name, right.name)
    }
}
