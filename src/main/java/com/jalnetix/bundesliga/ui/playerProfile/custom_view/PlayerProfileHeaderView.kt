/*
 * Header view that inflates its own binding at construction and exposes setters that copy player,
 * season and club data into it. Clicks on the club area and on the user avatar are forwarded to
 * the optional PlayerProfileListener. setPlayerInfo also asks that listener whether the league
 * player is visible, so the listener should be set before data is pushed in.
 */
package com.jalnetix.bundesliga.ui.playerProfile.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.LeaguePlayer
import com.jalnetix.bundesliga.data.model.LeaguePlayerStats
import com.jalnetix.bundesliga.data.model.PlayerSeasonStatsData
import listeners.PlayerProfileListener
import app.util.ImageLoader
import helpers.ImageUrls
import app.util.hide
import app.util.onClick
import app.util.show
import app.ui.binding.PlayerProfileHeaderViewBinding
import helpers.MoneyFormatter

/**
 * header of player profile view
 */
class PlayerProfileHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private lateinit var binding: PlayerProfileHeaderViewBinding
    /**
     * Nullable. With no listener, clicks do nothing and setPlayerInfo treats the league player as
     * not visible.
     */
    var listener: PlayerProfileListener? = null

    /**
     * Read back from the displayed text view, so it reflects whatever setLastName last wrote
     * there.
     */
    val playerLastName: String
        get() { return binding.playerLastName.text.toString() }
    init {
        initBinding(context)
    }

    private fun initBinding(context: Context) {
        binding = PlayerProfileHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Null season data resets every stat to "0". Otherwise averagePoints comes from
     * leaguePlayerStats and the rest from the season data. Yellow cards are passed through
     * MoneyFormatter as a Long.
     */
    fun setSeasonStats(seasonStatsData: PlayerSeasonStatsData?, leaguePlayerStats: LeaguePlayerStats) {
        with(binding) {
            if (seasonStatsData != null) {
                averagePoints.text = leaguePlayerStats.averagePoints.toString()
                matches.text = seasonStatsData.matches.toString()
                startMatches.text = seasonStatsData.startMatches.toString()
                yellowCards.text = MoneyFormatter.format(seasonStatsData.yellowCards.toLong())
                goals.text = seasonStatsData.goals.toString()
                assists.text = seasonStatsData.assists.toString()
            } else {
                averagePoints.text = "0"
                matches.text = "0"
                startMatches.text = "0"
                yellowCards.text = "0"
                goals.text = "0"
                assists.text = "0"
            }
        }
    }

    fun setName(name: String?) {
        binding.playerFirstName.text = name
    }

    fun setLastName(text: String?) {
        binding.playerLastName.text = text
    }

    fun setLeaguePlayer(player: LeaguePlayer) {
        with(binding) {
            // A null flag counts as false, which hides the club block and its gradient. When
            // shown, the click handler captures this player's teamId, and a null team symbol shows
            // as empty text.
            if (player.showClubLogoAndSymbol ?: false) {
                clubInfo.show()
                clubInfoGradient.show()
                ImageLoader.loadLogo(clubLogo, ImageUrls.getClubLogoUrl(player.teamId))
                clubSymbol.text = player.teamSymbol ?: ""
                clubInfo.onClick {
                    listener?.openClub(player.teamId)
                }
            } else {
                clubInfo.hide()
                clubInfoGradient.hide()
            }
        }
    }

    fun setPlayerInfo(stats: LeaguePlayerStats?) {
        // Evaluated once per call, so a listener set later does not change the avatar until
        // setPlayerInfo runs again.
        val isLeaguePlayer = listener?.isLeaguePlayerVisible() ?: false

        with(binding) {
            playerNumber.text = stats?.number?.toString()
            // Only an exact 0 hides the number. Null stats leave it visible with no text.
            val numberVisibility = if (stats?.number == 0) View.GONE else View.VISIBLE
            playerNumber.visibility = numberVisibility
            playerPosition.text = stats?.getPositionName(resources)
            // The avatar shows only when the stats carry a leaguePlayer and the listener does not
            // report the league player as visible.
            userAvatar.visibility =
                if (stats?.leaguePlayer == null || isLeaguePlayer) View.GONE else View.VISIBLE
            playerInfoContainer.visibility = View.VISIBLE

            val clubImageUrl = ImageUrls.getClubImageUrl(stats?.teamId)
            val profileImageUrl = ImageUrls.getPlayerImageUrl(stats?.id)
            ImageLoader.loadPlayerImage(App.instance, profileImageUrl, clubImageUrl, playerImage)
            ImageLoader.loadUserAvatar(context, stats?.leaguePlayer?.userId, userAvatar)

            // The click forwards the userId captured from this stats object, which may be null.
            userAvatar.setOnClickListener {
                listener?.openUserProfile(stats?.leaguePlayer?.userId)
            }
        }
    }
}
