/*
 * Renders one lineup player row with name, photo, a points label and a horizontal list of key
 * event icons. bind drives the steps in order: click action, list setup, name, photo, points, then
 * key events. The key events adapter is created once per holder and reused when the holder is
 * rebound. For that reason bind clears its player status before bindKeyEvents sets it again. When
 * a player has no key events, bindStatus shows only the match day status entry, or hides the list
 * when the status is NONE.
 */
package app.lineup.player

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.response.MatchStatus
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.formatPoints
import app.util.getLivePlayerPointsColor
import app.util.getMatchDayStatusIcon
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.toKeyEvents
import app.model.MyElevenPlayerItem
import app.model.PlayerStatus
import app.playerkeys.ui.PlayerKeyEventAdapter
import app.players.ActionItemAnimator
import app.ui.binding.TeamCenterPlayerItemBinding
import com.jalnetix.bundesliga.R

class PlayerViewHolder(private val binding: TeamCenterPlayerItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Lazy, so one adapter instance belongs to this holder and keeps its state across rebinds.
     */
    private val keyEventsAdapter by lazy { createKeyEventsAdapter() }

    private fun createKeyEventsAdapter(): PlayerKeyEventAdapter {
        return PlayerKeyEventAdapter()
    }

    /**
     * Hides the match minute first. With no key events it falls back to bindStatus. Otherwise the
     * status code is placed before the event codes when it maps to an icon. For example, a status
     * s that has an icon, with events [e1, e2], gives [s, e1, e2]; a status without an icon gives
     * [e1, e2].
     */
    private fun bindKeyEvents(keyEvents: ArrayList<Int>?, playerMatchDayStatus: Int?) {
        binding.matchMinuteTextView.makeGone()
        if (keyEvents.isNullOrEmpty()) {
            bindStatus(playerMatchDayStatus)
            return
        }

        binding.keyEventsList.makeVisible()

        // The match day status, if it has an icon, is shown before the key events
        val keyEventsWithStatus = arrayListOf<Int>()
        // A null status is looked up as -1, and if -1 yields an icon, -1 itself is added to the
        // list.
        val status = getMatchDayStatusIcon(playerMatchDayStatus ?: -1)
        status?.let {
            keyEventsWithStatus.add(playerMatchDayStatus ?: -1)
            keyEventsAdapter.setPlayerStatus(it)
        }
        keyEventsWithStatus.addAll(keyEvents)
        keyEventsAdapter.setKeyEvents(toKeyEvents(keyEventsWithStatus))
    }

    /**
     * Only reached when there are no key events. Status NONE hides the list. Any other status,
     * including null, shows the list with at most the status entry, so a status without an icon
     * shows an empty list.
     */
    private fun bindStatus(playerMatchDayStatus: Int?) {
        val isPresent = PlayerStatus.NONE.status == playerMatchDayStatus
        if (isPresent) {
            binding.keyEventsList.makeGone()
            return
        }

        binding.keyEventsList.makeVisible()
        val keyEventsWithStatus = arrayListOf<Int>()
        val status = getMatchDayStatusIcon(playerMatchDayStatus ?: -1)
        status?.let {
            keyEventsWithStatus.add(playerMatchDayStatus ?: -1)
            keyEventsAdapter.setPlayerStatus(it)
        }
        keyEventsAdapter.setKeyEvents(toKeyEvents(keyEventsWithStatus))
    }

    /**
     * Clicks on a player without a playerId do nothing.
     */
    private fun invokeOnClick(onClickPlayer: (playerId: String) -> Unit, player: MyElevenPlayerItem) {
        player.playerId?.let(onClickPlayer)
    }

    private fun bindPhoto(playerId: String, teamId: String) {
        val context = binding.root.context
        ImageLoader.loadPhotoWithPermission(context, ImageUrlUtils.getPlayerImageUrl(playerId),
                ImageUrlUtils.getTeamUrl(teamId), binding.playerImageCardLayout.playerImage)
    }

    /**
     * Starts with the live points color and the formatted points, treating null points as 0. A
     * non-participating or postponed match replaces the text with "-". Excluded statuses (not in
     * squad, injured, fifth yellow card, red card, left league) replace it with "×", using the
     * setPointsColor color. A null matchStatus skips every override. Finally "?" replaces the text
     * when display is not allowed.
     */
    private fun bindPoints(points: Int?, matchStatus: Int?, playerStatusDuringMatchDay: Int?,
                           allowedToReceivePoints: Boolean, allowedToDisplayPoints: Boolean) {
        val view = binding.playerCurrentPointsTextView
        val messageColor = view.context.getLivePlayerPointsColor(points?.toLong() ?: 0, true, allowedToReceivePoints)
        val pointsFormat = view.context.getString(R.string.player_points_format)
        var pointsText = formatPoints(pointsFormat, points ?: 0)

        view.setTextColor(messageColor)

        // return@let leaves only this block, so the text assignment at the end still runs.
        matchStatus?.let {
            val playerDidNotParticipate = matchStatus == MatchStatus.NONE.status
            if (playerDidNotParticipate) {
                setPointsColor(allowedToReceivePoints)
                pointsText = "-"
                return@let
            }

            val matchIsPostponed = matchStatus == MatchStatus.POSTPONED.status
            if (matchIsPostponed) {
                setPointsColor(allowedToReceivePoints)
                pointsText = "-"
                return@let
            }

            when (playerStatusDuringMatchDay) {
                PlayerStatus.NOT_IN_SQUAD.status -> {
                    setPointsColor(allowedToReceivePoints)
                    pointsText = "×"
                }
                PlayerStatus.INJURED.status -> {
                    setPointsColor(allowedToReceivePoints)
                    pointsText = "×"
                }
                PlayerStatus.FIFTH_YELLOW_CARD.status -> {
                    setPointsColor(allowedToReceivePoints)
                    pointsText = "×"
                }
                PlayerStatus.RED_CARD.status -> {
                    setPointsColor(allowedToReceivePoints)
                    pointsText = "×"
                }
                PlayerStatus.LEFT_LEAGUE.status -> {
                    setPointsColor(allowedToReceivePoints)
                    pointsText = "×"
                }
                else -> view.setTextColor(messageColor)
            }
        }

        view.text = if (allowedToDisplayPoints) pointsText else "?"
    }

    /**
     * Runs on every bind, so a new layout manager and item animator are created each time the
     * holder is rebound.
     */
    private fun setupRecyclerView() {
        binding.keyEventsList.layoutManager = LinearLayoutManager(binding.root.context,
                LinearLayoutManager.HORIZONTAL, false)
        binding.keyEventsList.adapter = keyEventsAdapter
        binding.keyEventsList.isNestedScrollingEnabled = false
        binding.keyEventsList.itemAnimator = ActionItemAnimator()
    }

    /**
     * Uses the primary color when the player can receive points and the secondary color otherwise.
     */
    private fun setPointsColor(allowedToReceivePoints: Boolean) {
        val view = binding.playerCurrentPointsTextView
        if (allowedToReceivePoints) {
            view.setTextColor(view.context.resolveColor(R.color.kb4_primary))
        } else {
            view.setTextColor(view.context.resolveColor(R.color.kb4_secondary))
        }
    }

    /**
     * bind is the only caller of bindPoints and passes true for both flags, so the "?" text and
     * the secondary color are never reached through this path.
     */
    fun bind(player: MyElevenPlayerItem, onClickPlayer: (playerId: String) -> Unit) {
        binding.myTeamCenterPlayerLayout.setOnClickAction { invokeOnClick(onClickPlayer, player) }
        setupRecyclerView()
        binding.nameTextView.text = player.name
        // Missing ids become empty strings before the image URLs are built.
        bindPhoto(player.playerId.orEmpty(), player.teamId.orEmpty())
        bindPoints(player.points, player.matchStatus, player.playerMatchDayStatus, allowedToReceivePoints = true,
                allowedToDisplayPoints = true)
        // Clears a status left on the reused adapter by an earlier bind. bindKeyEvents sets a new
        // one only when the status has an icon.
        keyEventsAdapter.setPlayerStatus(-1)
        bindKeyEvents(player.keyEvents, player.playerMatchDayStatus)
    }
}
