/*
 * Fills one bench row from a LineupPlayer: name, status icon, sized player or team image, recent
 * form, average points, next opponent, and whether the player is already lined up. bind runs the
 * helpers in a fixed order. updateLineupState runs after the overlay check, so it decides the
 * final visibility of linedUpImageView. Players without a lineup order get a long-press drag that
 * marks the row, vibrates and hands the player to the adapter's callback.
 */
package lineup

import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import api.response.UserV4
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.dpToPx
import app.util.disableWithAlpha
import app.util.enableWithFullAlpha
import app.util.getMatchDayStatusIcon
import app.util.getPlayerStatusIcon
import app.util.intOrZero
import app.util.isLineupStatus
import app.util.makeGone
import app.util.makeVisible
import app.util.pxToDp
import app.util.resolveDrawable
import app.util.setCompoundStartDrawable
import app.util.setOnClickAction
import app.util.vibrate
import app.enums.FeatureFlag2
import app.model.LineupPlayer
import app.model.PlayerMatchStatus
import app.ui.binding.MySubstitutedPlayerItemBinding
import com.jalnetix.bundesliga.R

class BenchPlayerViewHolder(private val binding: MySubstitutedPlayerItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        myPlayer: LineupPlayer,
        appUser: UserV4?,
        substitutedPlayersWidth: Int,
        substitutedPlayersHeight: Int,
        screenWidth: Int,
        screenHeight: Int,
        onClickPlayer: (String) -> Unit,
        onStartDragFromBench: (LineupPlayer) -> Unit
    ) {
        // 1. UI-Basis (Overlay & Name)
        if (myPlayer.needToShowOverlay == true) {
            binding.linedUpImageView.makeVisible()
        } else {
            binding.linedUpImageView.makeGone()
        }
        binding.playerNameTextView.text = myPlayer.name

        bindStatus(myPlayer)
        bindPlayerImage(myPlayer.id, myPlayer.teamId, appUser, substitutedPlayersWidth, substitutedPlayersHeight, screenWidth, screenHeight)

        // 2. Formation Status
        updateLineupState(myPlayer.lineupOrder)

        // 3. Performance & Opponent
        binding.dranoZoLastMatchesLayout.setDranoZo(myPlayer.performanceHistory)
        setAveragePoints(myPlayer.averagePoints)
        bindOpponent(myPlayer.opponentTeamSymbol, myPlayer.isPlayingAtHome)

        // 4. Interaktion
        binding.playerLayout.setOnClickAction {
            onPlayerClick(onClickPlayer, myPlayer)
        }

        // Rows are reused, so a lined-up player's long-click listener is cleared, or a drag set up
        // for an earlier player would stay active.
        if (myPlayer.lineupOrder == null) {
            setupDrag(myPlayer, onStartDragFromBench)
        } else {
            binding.playerLayout.setOnLongClickListener(null)
        }
    }

    private fun bindStatus(myPlayer: LineupPlayer) {
        // The match-day icon is used only when matchDayStatus counts as a lineup status and the
        // player is still pre-match. Every other case uses the player status icon.
        val statusIcon = if (isLineupStatus(myPlayer.matchDayStatus.intOrZero())) {
            if (myPlayer.liveStatus == PlayerMatchStatus.PRE_MATCH.status)
                getMatchDayStatusIcon(myPlayer.matchDayStatus)
            else
                getPlayerStatusIcon(myPlayer.status)
        } else
            getPlayerStatusIcon(myPlayer.status)

        // Hiding the view when there is no icon keeps a recycled row from showing an earlier
        // player's icon.
        if (statusIcon != null) {
            binding.playerStatusImageView.setImageDrawable(
                binding.playerStatusImageView.context.resolveDrawable(statusIcon)
            )
            binding.playerStatusImageView.makeVisible()
        } else {
            binding.playerStatusImageView.makeGone()
        }
    }

    private fun bindPlayerImage(playerId: String?, teamId: String?, appUser: UserV4?, substitutedPlayersWidth: Int, substitutedPlayersHeight: Int, screenWidth: Int, screenHeight: Int) {
        val context = binding.root.context

        // If pxToDp of the screen width is over 365, images are 52 dp, and otherwise 44 dp. sizeDp
        // holds the value that dpToPx returns.
        val sizeDp = if (context.pxToDp(screenWidth) > 365)
            context.dpToPx(52)
        else
            context.dpToPx(44)

        binding.playerImageView.apply {
            layoutParams.height = sizeDp
            layoutParams.width = sizeDp
        }

        binding.linedUpImageView.apply {
            layoutParams.height = sizeDp
            layoutParams.width = sizeDp
        }

        // The row size comes from the adapter and is 0 until setScreenSize has been called.
        binding.playerLayout.apply {
            layoutParams.width = substitutedPlayersWidth
            layoutParams.height = substitutedPlayersHeight
        }

        binding.playerImageCard.apply {
            layoutParams.height = sizeDp
            layoutParams.width = sizeDp
            // COMPLEX_UNIT_PX returns the value unchanged, so the radius is half the side and the
            // card is round. For example, a 52 px side gives a radius of 26.
            radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                (sizeDp / 2).toFloat(),
                context.resources.displayMetrics
            )
        }

        // A player photo needs the PLAYER_IMAGE permission; with no user, or without that
        // permission, the team image URL is used.
        val url = if (appUser?.hasPermission(FeatureFlag2.PLAYER_IMAGE) == true)
            ImageUrlUtils.getPlayerImageUrl(playerId)
        else
            ImageUrlUtils.getTeamUrl(teamId)

        ImageLoader.loadCircularPhoto(
            binding.root.context,
            url,
            binding.playerImageView
        )
    }

    private fun setAveragePoints(points: Int?) {
        binding.playerAveragePointsTextView.text = points?.toString() ?: "0"
    }

    private fun bindOpponent(opponent: String?, isHome: Boolean?) {
        binding.playerNextOpponentTextView.apply {
            // A missing opponent shows "-", and a null isHome is treated as away and gets the
            // location icon.
            text = opponent ?: "-"
            val iconRes = if (isHome == true) R.drawable.ic_home else R.drawable.ic_location
            setCompoundStartDrawable(context.resolveDrawable(iconRes))
        }
    }

    private fun updateLineupState(order: Int?) {
        if (order != null) {
            // A lined-up player's image is dimmed to 40% alpha, and the accept icon is brought in
            // front of it.
            binding.playerImageCard.disableWithAlpha(0.4f)

            binding.linedUpImageView.apply {
                bringToFront()
                setImageResource(R.drawable.ic_accept)
                makeVisible()
            }
        } else {
            binding.playerImageCard.enableWithFullAlpha()
            binding.linedUpImageView.makeGone()
        }
    }

    private fun onPlayerClick(
        onClickPlayer: (String) -> Unit,
        myPlayer: LineupPlayer
    ) {
        // A click on a player with a null id does nothing.
        myPlayer.id?.let { onClickPlayer.invoke(it) }
    }

    private fun setupDrag(
        myPlayer: LineupPlayer,
        onStartDragFromBench: (LineupPlayer) -> Unit
    ) {
        binding.playerLayout.apply {
            enableDragOnLongClick(
                binding.playerImageView,
                "drag player from bench",
                myPlayer,
            ) {
                // The lambda receives the LineupPlayer that the drag started with and passes it on
                // as currentPlayer.
                onDragStart(this@BenchPlayerViewHolder, onStartDragFromBench, it)
            }
        }
    }

    private fun onDragStart(
        viewHolder: BenchPlayerViewHolder,
        onStartDragFromBench: (LineupPlayer) -> Unit,
        currentPlayer: LineupPlayer
    ) {
        // The overlay is made visible with no image, so the row stays marked while dragging until
        // it is rebound. The vibration then comes before the adapter's callback runs.
        viewHolder.binding.linedUpImageView.makeVisible()
        viewHolder.binding.linedUpImageView.setImageDrawable(null)
        vibrate()
        onStartDragFromBench.invoke(currentPlayer)
    }
}
