/*
 * Binds one lineup slot on the pitch. bind first clears the listeners and views left over from a
 * recycled row and sizes the slot from the adapter's measurements. It then draws either an empty
 * slot or a player, and last wires drag-and-drop from the slot's flags. The LineupPlayer flags
 * (isAvailableDropZone, isNeededToDisableField, isAllowedRearranging, isPlayerDragged) decide the
 * alpha, the add icon and the drag listener. Every click, drop, drag end and move goes back
 * through the callbacks passed to bind, so the holder changes no list data itself.
 */
package lineup

import android.util.TypedValue
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.intOrZero
import app.util.isLineupStatus
import app.util.getMatchDayStatusIcon
import app.util.getPlayerStatusIcon
import app.util.isVisibleView
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnAnimationListener
import app.util.setOnClickAction
import app.util.vibrate
import app.model.LineupPlayer
import app.model.PlayerMatchStatus
import app.ui.binding.ListItemMyLineUpPlayerBinding
import com.jalnetix.bundesliga.R

class PitchPlayerViewHolder(
    private val binding: ListItemMyLineUpPlayerBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only bindPlayer writes this, so binding an empty slot through bind leaves the previous
     * player stored here.
     */
    private var currentPlayer: LineupPlayer? = null
    /**
     * Captured from the inflated layout so bindPlayer can restore the card after bindEmptySlot has
     * grayed it on a recycled row.
     */
    private val defaultCardBackgroundColor = binding.playerImageCard.cardBackgroundColor

    fun bind(
        myPlayer: LineupPlayer,
        playerSize: Int,
        playerStatusMargin: Int?,
        containerWidth: Int,
        containerHeight: Int,
        playerContainerWidth: Int,
        playerContainerHeight: Int,
        onClickPlayer: ((String) -> Unit),
        onStartDragPlayerFromPitch: ((LineupPlayer) -> Unit),
        onDropPlayer: ((LineupPlayer) -> Unit),
        onStopDragPlayerFromPitch: (() -> Unit),
        onItemMove: (String?) -> Unit,
    ) {
        // A recycled holder may still carry the drag listener, photo, name and icon of an earlier
        // item, so they are cleared before anything is drawn for this one.
        binding.root.setOnDragListener(null)
        binding.playerImageView.setImageDrawable(null)
        binding.playerNameTextView.text = ""
        binding.playerStatusImageView.setImageDrawable(null)

        applySizes(
            playerSize,
            containerWidth,
            containerHeight,
            playerContainerWidth,
            playerContainerHeight
        )
        applyStatusMargin(playerStatusMargin)

        // A null id marks an empty slot. Its long-click drag is removed, and the add animation
        // plays only when shouldAnimate is true; null counts as false.
        if (myPlayer.id == null) {
            binding.root.setOnLongClickListener(null)
            bindEmptySlot(playerSize, true, myPlayer.shouldAnimate ?: false)
        } else {
            // The add icon is hidden before bindPlayer, which shows it again only for the player
            // being dragged. The click below then stays silent for that dragged slot.
            binding.addImageView.makeGone()
            bindPlayer(myPlayer, playerSize)
            binding.root.setOnClickAction { if (!binding.addImageView.isVisibleView()) onClickPlayer(myPlayer.id) }
            setupDrag(myPlayer, onStartDragPlayerFromPitch)
        }

        // Runs last, so its add drawable replaces the one bindEmptySlot set.
        updateDragState(myPlayer, onDropPlayer, onStopDragPlayerFromPitch, onItemMove)
    }

    fun bindPlayer(player: LineupPlayer?, playerSize: Int) {
        currentPlayer = player

        // A player that is being dragged away leaves its slot looking empty instead of showing its
        // name and photo.
        if (player?.isPlayerDragged != true) {
            binding.playerImageCard.setCardBackgroundColor(defaultCardBackgroundColor)
            binding.playerNameTextView.text = player?.name

            // The match-day icon is used only when matchDayStatus (null read as 0) passes
            // isLineupStatus and liveStatus equals the pre-match status. Every other case uses the
            // general status icon, and a null result hides the icon view.
            val status: Int? =
                if (isLineupStatus(player?.matchDayStatus.intOrZero())) {
                    if (player?.liveStatus == PlayerMatchStatus.PRE_MATCH.status) {
                        getMatchDayStatusIcon(player.matchDayStatus, false, true)
                    } else {
                        getPlayerStatusIcon(player?.status, false, true)
                    }
                } else {
                    getPlayerStatusIcon(player?.status, false, true)
                }
            binding.playerStatusImageView.run {
                if (status != null) {
                    setImageDrawable(context.resolveDrawable(status))
                    makeVisible()
                } else {
                    makeGone()
                }
            }

            // The team image URL is passed as the fallback photo for this player.
            ImageLoader.loadPhotoWithPermission(
                context = binding.playerImageView.context,
                photoUrl = ImageUrlUtils.getPlayerImageUrl(player?.id),
                fallbackPhotoUrl = ImageUrlUtils.getTeamUrl(player?.teamId),
                into = binding.playerImageView
            )
        } else {
            // Passing false for isAddedPlayerEvent means no slide animation runs here, whatever
            // shouldAnimate holds.
            bindEmptySlot(playerSize, false, currentPlayer?.shouldAnimate == true)
        }
    }

    /**
     * Sets three nested sizes: the root container, the photo view and the square card that holds
     * it.
     */
    private fun applySizes(
        playerSize: Int,
        containerWidth: Int,
        containerHeight: Int,
        playerContainerWidth: Int,
        playerContainerHeight: Int
    ) {
        binding.playerImageView.layoutParams.run {
            height = playerContainerHeight
            width = playerContainerWidth
        }
        binding.root.layoutParams.run {
            height = containerHeight
            width = containerWidth
        }

        binding.playerImageCard.run {
            layoutParams.height = playerSize
            layoutParams.width = playerSize
            // COMPLEX_UNIT_PX leaves the value as is, so the radius is half the size and the card
            // becomes a circle. For playerSize 120 the radius is 60f, and 121 also gives 60
            // through integer division.
            radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                (playerSize / 2).toFloat(),
                context.resources.displayMetrics,
            )
        }
    }

    private fun applyStatusMargin(playerStatusMargin: Int?) {
        // A null margin leaves the status icon's layout untouched.
        playerStatusMargin?.let {
            binding.playerStatusImageView.run {
                val params = layoutParams as? ViewGroup.MarginLayoutParams
                // Only the top and right margins take the given value. Left and bottom keep their
                // current margins.
                params?.setMargins(params.leftMargin, it, it, params.bottomMargin)
                layoutParams = params
            }
        }
    }

    private fun setupDrag(
        myPlayer: LineupPlayer,
        onStartDragPlayerFromPitch: ((LineupPlayer) -> Unit),
    ) {
        // A long click on the slot starts the drag set up by enableDragOnLongClick. Its callback
        // vibrates before passing the player on to the caller.
        binding.root.enableDragOnLongClick(
            binding.playerImageView,
            "drag player from pitch",
            myPlayer,
        ) { player ->
            vibrate()
            onStartDragPlayerFromPitch.invoke(player)
        }
    }

    private fun updateDragState(
        myPlayer: LineupPlayer,
        onDropPlayer: ((LineupPlayer) -> Unit),
        onStopDragPlayerFromPitch: (() -> Unit),
        onItemMove: (String?) -> Unit,
    ) {
        // Missing flags default to a dimmed field with no rearranging, so a slot whose flags were
        // never set shows as disabled unless it is a drop zone.
        val disableField = myPlayer.isNeededToDisableField ?: true
        val allowRearrange = myPlayer.isAllowedRearranging ?: false
        // replaceImageView is handed to the drag listener only for a filled slot that cannot be
        // rearranged; empty slots and rearrangeable ones pass null.
        val boundView =
            if (myPlayer.id != null && !allowRearrange) binding.replaceImageView else null

        // Only an explicit true makes the slot a drop target. Null or false fall to the branch
        // that removes the listener.
        if (myPlayer.isAvailableDropZone == true) {
            binding.root.alpha = 1f
            binding.addImageView.setImageDrawable(
                binding.root.context.resolveDrawable(R.drawable.ic_add)
            )
            binding.root.setOnDragListener(
                binding.root.createDragListener(
                    { _, player ->
                        binding.playerNameTextView.makeVisible()
                        player?.let { onDropPlayer.invoke(it) }
                    },
                    {
                        binding.playerNameTextView.makeVisible()
                        onStopDragPlayerFromPitch.invoke()
                    },
                    myPlayer,
                    boundView,
                    { playerIdOfNewPosition: String? ->
                        if (allowRearrange) {
                            onItemMove(playerIdOfNewPosition)
                        }
                    },
                    {},
                    true,
                    binding.playerImageCard,
                    binding.playerNameTextView,
                )
            )
        } else {
            // Dimmed to 0.3 alpha when disabled. A false flag keeps full alpha, but the drop
            // listener is still removed.
            if (disableField) {
                binding.root.alpha = 0.3f
            } else {
                binding.root.alpha = 1f
            }

            binding.root.setOnDragListener(null)

            binding.addImageView.setImageDrawable(
                binding.root.context.resolveDrawable(R.drawable.ic_add_disabled)
            )
        }
    }

    /**
     * Draws the empty look: it sizes the card the same way applySizes does, grays it and shows the
     * add icon.
     */
    private fun bindEmptySlot(
        playerSize: Int, isAddedPlayerEvent: Boolean, shouldPlayerAnimate: Boolean
    ) {
        binding.playerImageCard.run {
            layoutParams.height = playerSize
            layoutParams.width = playerSize
            radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                (playerSize / 2).toFloat(),
                context.resources.displayMetrics,
            )
            setCardBackgroundColor(binding.root.context.resolveColor(R.color.kb_gray_with_opacity))
        }

        binding.addImageView.setImageDrawable(
            binding.root.context.resolveDrawable(R.drawable.icon_add_black)
        )
        binding.addImageView.makeVisible()

        // The slide plays only for an added-slot event with shouldAnimate true. right_to_left runs
        // first, and when it ends left_to_right moves the card back.
        if (isAddedPlayerEvent && shouldPlayerAnimate) {
            val animation = AnimationUtils.loadAnimation(
                binding.root.context,
                R.anim.right_to_left,
            )
            animation.setOnAnimationListener(
                onAnimationEnd = {
                    val backAnimation = AnimationUtils.loadAnimation(
                        binding.root.context,
                        R.anim.left_to_right,
                    )
                    binding.playerImageCard.startAnimation(backAnimation)
                }
            )
            binding.playerImageCard.startAnimation(animation)
        }
    }
}
