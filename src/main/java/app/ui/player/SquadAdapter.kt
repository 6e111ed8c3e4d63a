/*
 * Shows a squad list in a RecyclerView whose single backing list mixes position header rows,
 * in-list banner ad rows and player rows, told apart by which of id and positionName are null.
 * When shouldShowGraviteAd is set and the list is not empty, one extra screen ad row is appended
 * after the last entry. setSquad fills the list, while setUser and setAdView only store values
 * that later binds read. updatePlayerOffers and updatePlayerStatus change one entry in place and
 * redraw only its row.
 */
package app.ui.player

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.AdCacheManager
import ads.BannerAdViewHolder
import ads.ScreenAdViewHolder
import api.response.UserV4
import app.enums.AdItemType
import app.model.LineupPlayer
import app.ui.binding.AdContainerBinding
import app.ui.binding.BannerAdBinding
import app.ui.binding.MySquadPlayerBinding
import app.ui.binding.SquadPositionItemBinding
import com.google.android.gms.ads.AdView

class SquadAdapter(
    private val shouldShowGraviteAd: Boolean = false,
    private val onClickPlayerStats: () -> Unit,
    private val onClickPlayer: (String) -> Unit,
    private val showClubStats: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An entry with a positionName is a header, one with neither id nor positionName is a banner
     * ad slot, and any other entry is a player.
     */
    private val players = mutableListOf<LineupPlayer>()
    private var statsOption: Int? = null
    private var adView: AdView? = null
    private var user: UserV4? = null
    private var wholeItemClickable: Boolean = false

    fun setAdView(adView: AdView?) { this.adView = adView }

    @SuppressLint("NotifyDataSetChanged")
    fun setSquad(mySquadPlayers: List<LineupPlayer>, playerStatsOption: Int?, wholeItemClickable: Boolean = false) {
        statsOption = playerStatsOption
        this.wholeItemClickable = wholeItemClickable
        players.clear()
        players.addAll(mySquadPlayers)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setStatsOption(playerStatsOption: Int) {
        statsOption = playerStatsOption
        notifyDataSetChanged()
    }

    /**
     * Sends no notify call, so a new user appears only on rows bound after this.
     */
    fun setUser(user: UserV4?) {
        this.user = user
    }

    /**
     * Nothing happens when no entry matches playerId or offersCount is null; otherwise the
     * matching entry is changed in place and only its row is redrawn.
     */
    fun updatePlayerOffers(playerId: String?, offersCount: Int?) {
        val player = players.find { it.id == playerId }
        player?.let {
            offersCount?.let { offerCounts ->
                val playerIndex = players.indexOf(it)
                players[playerIndex].apply {
                    this.offersCount = offerCounts
                }
                notifyItemChanged(playerIndex)
            }
        }
    }

    /**
     * Works like updatePlayerOffers but sets the status field.
     */
    fun updatePlayerStatus(playerId: String?, playerStatus: Int?) {
        val player = players.find { it.id == playerId }
        player?.let {
            playerStatus?.let { status ->
                val playerIndex = players.indexOf(it)
                players[playerIndex].apply {
                    this.status = status
                }
                notifyItemChanged(playerIndex)
            }
        }
    }

    /**
     * With the ad enabled, 5 entries give 6 rows, the last being the ad; an empty list gives 0
     * rows, so the ad never shows alone.
     */
    override fun getItemCount(): Int {
        return if (shouldShowGraviteAd) {
            if (players.size > 0) {
                players.size + 1
            } else {
                players.size
            }
        } else {
            players.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Checked first because position players.size has no backing entry and would otherwise
            // index past the end.
            shouldShowGraviteAd && position == players.size -> {
                AdItemType.GRAVITE_AD_TYPE.type
            }
            // A positionName wins over id, so an entry with both set is still a header.
            players[position].positionName != null -> {
                AdItemType.PLAYER_POSITION_TYPE.type
            }
            players[position].id == null && players[position].positionName == null -> {
                AdItemType.GOOGLE_AD_TYPE.type
            }
            else -> {
                AdItemType.DATA_TYPE.type
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            AdItemType.GRAVITE_AD_TYPE.type -> {
                val binding = AdContainerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ScreenAdViewHolder(AdCacheManager.ScreenType.Squad.type, binding)
            }
            AdItemType.PLAYER_POSITION_TYPE.type -> {
                val binding = SquadPositionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PlayerPositionViewHolder(binding)
            }
            AdItemType.GOOGLE_AD_TYPE.type -> {
                val binding = BannerAdBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BannerAdViewHolder(binding)
            }
            else -> {
                val binding = MySquadPlayerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PlayerMarketViewHolder(binding)
            }
        }
    }

    /**
     * The screen ad holder is matched by its class rather than by position; other rows recompute
     * the view type, and the safe casts skip binding when the holder does not match it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is ScreenAdViewHolder -> {
                holder.attachAd()
            }
            else -> {
                when (getItemViewType(position)) {
                    AdItemType.PLAYER_POSITION_TYPE.type -> {
                        (holder as? PlayerPositionViewHolder)?.bindPosition(players[position].positionName)
                    }
                    AdItemType.GOOGLE_AD_TYPE.type -> {
                        (holder as? BannerAdViewHolder)?.setAdView(adView)
                    }
                    else -> {
                        (holder as? PlayerMarketViewHolder)?.bind(players[position], statsOption, user,
                            onClickPlayerStats, onClickPlayer, showClubStats, wholeItemClickable)
                    }
                }
            }
        }
    }
}
