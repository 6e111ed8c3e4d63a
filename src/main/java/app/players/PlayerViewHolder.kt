/*
 * Shows one ranked player row with a rank badge, points, name, short position, photo, key event
 * icons and live match minute, and can run an animated swap to new data. bindAfterLayout posts
 * runEnterAnimation past the next layout pass, which plays enterAnimator then exitAnimator and
 * rebinds the row through bindPlayer when the enter part ends. bindPlayer does a full bind through
 * bindNewPlayer only when the player differs by equals from currentPlayer, otherwise it refreshes
 * just minute, rank and points. viewRects, enterAnimator and exitAnimator are created once per
 * holder and shared by every run, so listeners added to them must be removed again.
 */
package app.players

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.util.BudgetFormatter
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.bindClipHideListener
import app.util.bindClipRevealListener
import app.util.createDelayedRevealAnimator
import app.util.createRevealAnimator
import app.util.getDimenPixelSize
import app.util.getLivePlayerPointsColor
import app.util.getSquadStatusIcon
import app.util.intOrZero
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.tintDrawable
import app.mivivel.PlayerPosition
import app.model.CompetitionTopPlayer
import app.ui.binding.CompetitionPlayerItemBinding
import com.jalnetix.bundesliga.R
import java.util.Locale
import java.util.WeakHashMap

internal class PlayerViewHolder(val binding: CompetitionPlayerItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by both branches of bindPlayer and first in bindNewPlayer, even when that player has a
     * null id.
     */
    private var currentPlayer: CompetitionTopPlayer? = null

    private val animationDuration = 300L

    /**
     * Read once, on first access, so it holds the sizes of whatever layout existed then; each view
     * maps to a clip Rect from the origin plus its width, e.g. a 120x48 name view gives Rect(0, 0,
     * 120, 48) to 120. Reached through runEnterAnimation, that first access comes after the layout
     * pass that bindAfterLayout posts past. WeakHashMap keys are held weakly, so the map does not
     * keep views alive.
     */
    val viewRects: WeakHashMap<View, Pair<Rect, Int>> by lazy {
        with(binding) {
            val playerImageWidth = playerImageCard.root.width
            val playerNameWidth = playerNameTextView.width
            val placementWidth = placementLayout.width
            val playingPositionWidth = playingPositionTextView.width
            val pointsWidth = pointsTextView.width
            val matchMinuteWidth = matchMinuteTextView.width
            val keyEventsLayoutWidth = keyEventsLayout.width
            val playerImageRect = Rect(0, 0, playerImageWidth, playerImageCard.root.height)
            val playerNameRect = Rect(0, 0, playerNameWidth, playerNameTextView.height)
            val placementRect = Rect(0, 0, placementWidth, placementLayout.height)
            val playingPositionRect = Rect(0, 0, playingPositionWidth, playingPositionTextView.height)
            val pointsRect = Rect(0, 0, pointsWidth, pointsTextView.height)
            val matchMinuteRect = Rect(0, 0, matchMinuteWidth, matchMinuteTextView.height)
            val keyEventsLayoutRect = Rect(0, 0, keyEventsLayoutWidth, keyEventsLayout.height)
            val viewRects = WeakHashMap<View, Pair<Rect, Int>>()
            viewRects.put(playerImageCard.root, playerImageRect to playerImageWidth)
            viewRects.put(playerNameTextView, playerNameRect to playerNameWidth)
            viewRects.put(placementLayout, placementRect to placementWidth)
            viewRects.put(playingPositionTextView, playingPositionRect to playingPositionWidth)
            viewRects.put(pointsTextView, pointsRect to pointsWidth)
            viewRects.put(matchMinuteTextView, matchMinuteRect to matchMinuteWidth)
            viewRects.put(keyEventsLayout, keyEventsLayoutRect to keyEventsLayoutWidth)
            viewRects
        }
    }

    /**
     * Built by createRevealAnimator from viewRects on first use and reused for every later run of
     * this holder.
     */
    val enterAnimator: ValueAnimator by lazy {
        createRevealAnimator(animationDuration, viewRects)
    }

    /**
     * Built by createDelayedRevealAnimator from the same viewRects and played right after
     * enterAnimator in runEnterAnimation.
     */
    val exitAnimator: ValueAnimator by lazy {
        createDelayedRevealAnimator(animationDuration, viewRects)
    }

    private fun createImageView(drawableId: Int) = ImageView(binding.root.context).apply {
        setImageResource(drawableId)
    }

    /**
     * Builds one group of eventCount identical icons. A LinearLayout is horizontal by default, so
     * the icons sit in a row. The group itself is indented by the key events margin.
     */
    private fun createKeyEventsLayout(
        eventCount: Int, @DrawableRes iconRes: Int
    ) = LinearLayout(binding.root.context).apply {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = context.getDimenPixelSize(R.dimen.competition_players_key_events_margin)
        }

        val eventItemLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        repeat(eventCount) {
            createImageView(iconRes).apply {
                // Earlier icons get higher elevation, so they draw above later ones. For 3 icons
                // the elevations are 10, 9 and 8.
                elevation = (10 - it).toFloat()

                // The first icon keeps default params. All later icons share the single
                // eventItemLayoutParams instance.
                if (it > 0) {
                    layoutParams = eventItemLayoutParams
                }
            }.let(::addView)

            // This runs after the first icon is added, so only icons from the second on get the
            // negative half margin and overlap the previous icon.
            if (it == 0) {
                eventItemLayoutParams.marginStart =
                    context.getDimenPixelSize(R.dimen.app_half_margin) * -1
            }
        }
    }

    /**
     * Any code that matches none of the four positions falls back to the competition_players__all
     * label.
     */
    private fun getPositionShortNameRes(position: Int) = when (position) {
        PlayerPosition.GOALKEEPER.position -> R.string.goalkeeper_short
        PlayerPosition.DEFENDER.position -> R.string.defense_short
        PlayerPosition.MIDFIELDER.position -> R.string.midfield_short
        PlayerPosition.FORWARD.position -> R.string.forwards_short
        else -> R.string.competition_players__all
    }

    private fun runEnterAnimation(
        player: CompetitionTopPlayer,
        onClickPlayer: (String) -> Unit,
        isLiveMatchDay: Boolean,
        isSeasonOption: Boolean,
        isGoogleAdInList: Boolean
    ) {
        // The listener removes itself on end, so a reused holder rebinds once per run instead of
        // once per run so far.
        enterAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                animation.removeListener(this)
                bindPlayer(player, onClickPlayer, isLiveMatchDay, isSeasonOption, isGoogleAdInList)
                // The widths are read 10 ms after rebinding, so the new text can be measured
                // first. The original rects are kept and only the widths are refreshed.
                binding.layout.postDelayed({
                    // Keep the original clip rects but take the widths of the views after rebinding
                    val updatedRects = WeakHashMap<View, Pair<Rect, Int>>()
                    viewRects.forEach { view, rects ->
                        updatedRects[view] = rects.first to view.width
                    }
                    // Drop the clip listeners of earlier runs so they do not pile up on reuse.
                    exitAnimator.removeAllUpdateListeners()
                    enterAnimator.removeAllUpdateListeners()
                    bindClipRevealListener(exitAnimator, updatedRects)
                    bindClipHideListener(enterAnimator, updatedRects)
                }, 10L)
            }
        })
        // A new set is made for each run, but it sequences the two shared animators, so
        // exitAnimator starts only after enterAnimator ends.
        AnimatorSet().apply {
            playSequentially(enterAnimator, exitAnimator)
            start()
        }
    }

    /**
     * All views are cleared first, so rebinding never duplicates icons. The squad status icon is
     * added only when the status converts to Int and getSquadStatusIcon returns non-null.
     */
    private fun bindKeyEvents(player: CompetitionTopPlayer) {
        binding.keyEventsLayout.removeAllViews()
        player.playerMatchDayStatus?.toInt()?.let {
            getSquadStatusIcon(it, true)
        }?.let {
            binding.keyEventsLayout.addView(createImageView(it))
            binding.keyEventsLayout.makeVisible()
        }

        // A null or zero count skips the group, e.g. 2 goals add one group of two overlapping goal
        // icons.
        player.goalsScored.takeIf { it.intOrZero() > 0 }?.let {
            binding.keyEventsLayout.addView(createKeyEventsLayout(it, R.drawable.ic_goal))
            binding.keyEventsLayout.makeVisible()
        }

        player.assistsCount.takeIf { it.intOrZero() > 0 }?.let {
            binding.keyEventsLayout.addView(createKeyEventsLayout(it, R.drawable.ic_assist))
            binding.keyEventsLayout.makeVisible()
        }
    }

    /**
     * The minute shows only on a match day with a known minute, formatted by a resource string
     * with the minute passed as text.
     */
    private fun bindMatchMinute(minutes: Int?, isMatchDay: Boolean) {
        if (minutes == null || !isMatchDay) {
            binding.matchMinuteTextView.makeGone()
        } else {
            binding.matchMinuteTextView.makeVisible()
            val text = String.format(
                Locale.getDefault(),
                binding.root.resources.getString(R.string.team_center__player__live_formatted_minute),
                minutes.toString()
            )
            binding.matchMinuteTextView.text = text
        }
    }

    private fun invokeClickPlayer(onClickPlayer: (String) -> Unit, player: CompetitionTopPlayer) {
        // The click action that calls this is set only inside player.id?.let in bindNewPlayer, so
        // the id was non-null when it was bound.
        onClickPlayer(player.id!!)
    }

    private fun openPlayerDetails(playerId: String?, teamId: String?) {
        val context = binding.root.context
        // Loads the photo with both the player image URL and the team URL into playerImage.
        ImageLoader.loadPhotoWithPermission(
            context,
            ImageUrlUtils.getPlayerImageUrl(playerId),
            ImageUrlUtils.getTeamUrl(teamId),
            binding.playerImageCard.playerImage
        )
    }

    private fun bindRankBadge(isGoogleAdInList: Boolean) {
        // Rank is the adapter position plus one, except that from position 2 on with an ad in the
        // list the position is used as is. With an ad, positions 0, 1 and 3 give ranks 1, 2 and 3.
        // Without one, position 3 gives 4.
        val rank = absoluteAdapterPosition.let {
            if (it > 1 && isGoogleAdInList) it else it + 1
        }
        with(binding.placementTextView) {
            text = rank.toString()
            // Ranks 1 to 3 get gold, silver and bronze. Every other rank gets the secondary color,
            // applied to both the badge tint and the text.
            val color = context.resolveColor(
                when (rank) {
                    1 -> R.color.kb4_achievement_gold
                    2 -> R.color.kb4_achievement_silver
                    3 -> R.color.kb4_achievement_bronze
                    else -> R.color.kb4_secondary
                }
            )
            background = background.tintDrawable(color)
            setTextColor(color)
        }
    }

    private fun bindPoints(points: Int?, isSeasonOption: Boolean, isLiveMatchDay: Boolean) {
        // Null points display as 0. The color depends on the points as Long, the live flag and the
        // inverse of the season option.
        val pointsFormatText = binding.root.context.getString(R.string.player_points_format)
        binding.pointsTextView.apply {
            text = BudgetFormatter.formatPoints(pointsFormatText, points ?: 0)
            setTextColor(
                context.getLivePlayerPointsColor(
                    points.intOrZero().toLong(),
                    isLiveMatchDay, !isSeasonOption
                )
            )
        }
    }

    fun bindAfterLayout(
        player: CompetitionTopPlayer,
        onClickPlayer: (String) -> Unit,
        isLiveMatchDay: Boolean,
        isSeasonOption: Boolean,
        isGoogleAdInList: Boolean
    ) {
        with(binding) {
            // Posting delays the animation past the current layout pass, so the lazily read
            // viewRects see measured sizes.
            layout.post {
                runEnterAnimation(
                    player,
                    onClickPlayer,
                    isLiveMatchDay,
                    isSeasonOption,
                    isGoogleAdInList
                )
            }
        }
    }

    fun bindPlayer(
        player: CompetitionTopPlayer,
        onClickPlayer: (String) -> Unit,
        isLiveMatchDay: Boolean,
        isSeasonOption: Boolean,
        isGoogleAdInList: Boolean
    ) {
        // This uses CompetitionTopPlayer's equals. An equal player keeps its name, photo, click
        // action and key events, and only its changing values are refreshed below.
        if (player != currentPlayer) {
            bindNewPlayer(
                player,
                onClickPlayer,
                isLiveMatchDay,
                isSeasonOption,
                isGoogleAdInList
            )
        } else {
            // This stores the newly passed equal instance, so the next comparison runs against the
            // latest data.
            currentPlayer = player
            // Minute is skipped for the season option, leaving the visibility bindNewPlayer gave
            // it.
            if (!isSeasonOption)
                bindMatchMinute(player.matchTimeMinutes, player.isLiveMatchday)
            bindRankBadge(isGoogleAdInList)
            bindPoints(player.points, isSeasonOption, isLiveMatchDay)
        }
    }

    fun bindNewPlayer(
        player: CompetitionTopPlayer,
        onClickPlayer: (String) -> Unit,
        isLiveMatchDay: Boolean,
        isSeasonOption: Boolean,
        isGoogleAdInList: Boolean
    ) {
        currentPlayer = player
        // With a null id nothing is bound, yet currentPlayer is already set, so rebinding the same
        // player takes the partial path.
        player.id?.let { id ->
            with(binding) {
                root.setOnClickAction {
                    invokeClickPlayer(onClickPlayer, player)
                }
                bindRankBadge(isGoogleAdInList)
                bindPoints(player.points, isSeasonOption, isLiveMatchDay)
                playerNameTextView.text = player.name
                playingPositionTextView.text =
                    player.position?.let { root.context.getString(getPositionShortNameRes(it)) }
                openPlayerDetails(id, player.teamId)

                // The season option hides the key events and minute. Otherwise both are rebuilt
                // from this player.
                if (!isSeasonOption) {
                    bindKeyEvents(player)
                    bindMatchMinute(player.matchTimeMinutes, player.isLiveMatchday)
                } else {
                    keyEventsLayout.makeGone()
                    matchMinuteTextView.makeGone()
                }
            }
        }
    }
}
