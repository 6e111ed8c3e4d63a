/*
 * Renders one comment row and switches it between sending, failed and sent looks. bind draws the
 * comment and picks the starting look from commentId: a non-null id gives a dimmed row with a
 * sending label, and a null id gives a full-colour row with its date. The adapter then calls
 * showSendError or showSent to change only the status. showSendError arms the isPending flag,
 * which lets a click on the row call onClickRetry. showSent cross-fades the label into the time,
 * then slides the time beside the name.
 */
package app.league.comments

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.fadeIn
import app.util.fadeOut
import app.util.currentTimestamp
import app.util.dpToPxFloat
import app.util.formatDate
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.setCompoundStartIcon
import app.util.setOnClickAction
import app.model.ActivityItemCommentData as ActivityItemComment
import app.ui.binding.ListItemCommentBinding
import com.jalnetix.bundesliga.R
import java.util.UUID

class CommentViewHolder(
    private val binding: ListItemCommentBinding,
    private val onClickRetry: (String, String) -> Unit,
    private val onManagerClicked: ((String) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {

    private val ANIMATION_DURATION = 300L

    /**
     * Set to `true` when sending the comment failed, so a click on the item retries it.
     */
    private var isPending = false

    private fun onManagerImageClicked(data: ActivityItemComment) {
        notifyManagerClicked(data.userId)
    }

    private fun onManagerNameClicked(data: ActivityItemComment) {
        notifyManagerClicked(data.userId)
    }

    /**
     * Does nothing unless the last status shown was an error and there is text to resend. The
     * label returns to the sending look and isPending is cleared before the callback runs, so
     * further clicks are ignored until the next showSendError.
     */
    private fun retryComment(data: ActivityItemComment, binding: ListItemCommentBinding) {
        if (isPending && data.comment != null) {
            binding.pendingText.run {
                setTextColor(binding.root.context.resolveColor(R.color.kb4_secondary))
                setText(binding.root.context.getString(R.string.league_feed_details__comments__sending))
                setCompoundDrawables(null, null, null, null)
            }

            isPending = false
            // A null commentId is replaced by a new random UUID on every call, so the callback
            // always receives some id.
            onClickRetry(data.comment ?: "", data.commentId ?: UUID.randomUUID().toString())
        }
    }

    private fun notifyManagerClicked(managerId: String?) {
        if (managerId != null) {
            onManagerClicked(managerId)
        }
    }

    /**
     * Sent rows get full avatar opacity and the primary name colour; unsent rows get 0.3 opacity
     * and the secondary colour. Both paths drop the pending label's compound drawables, which
     * removes the retry icon.
     */
    private fun setSentState(isMessageSent: Boolean) {
        val alpha: Float
        val color: Int
        if (isMessageSent) {
            alpha = 1f
            color = R.color.kb4_primary
        } else {
            alpha = 0.3f
            color = R.color.kb4_secondary
        }

        val resolvedColor = binding.root.context.resolveColor(color)
        binding.managerImage.alpha = alpha
        binding.managerNameText.setTextColor(resolvedColor)
        binding.pendingText.setCompoundDrawables(null, null, null, null)
    }

    /**
     * The pending label fades out while the time fades in, both over 300 ms. The move beside the
     * name waits for the fade-in to end, so the two animations don't overlap.
     */
    private fun animateStatusSwap() {
        binding.pendingText.fadeOut(ANIMATION_DURATION, fromAlpha = 1f, toAlpha = 0f)
        binding.timeText.fadeIn(ANIMATION_DURATION, fromAlpha = 0f, toAlpha = 1f, onEnd = {
            moveTimeBesideName()
        })
    }

    /**
     * Re-anchors the time's start edge to the name's start edge. beginDelayedTransition must run
     * before applyTo so the constraint change is captured and animated over 300 ms instead of
     * jumping.
     */
    private fun moveTimeBesideName() {
        ConstraintSet().apply {
            clone(binding.container)
            clear(binding.timeText.id, ConstraintSet.START)
            connect(binding.timeText.id, ConstraintSet.START, binding.managerNameText.id, ConstraintSet.START)

            val transition = AutoTransition().apply {
                duration = ANIMATION_DURATION
            }
            TransitionManager.beginDelayedTransition(binding.container, transition)
            applyTo(binding.container)
        }
    }

    fun bind(data: ActivityItemComment) {
        ImageLoader.loadBorderedImage(
            ImageUrlUtils.getManagerAvatarUrl(data.userId),
            binding.managerImage,
            borderWidth = binding.root.context.dpToPxFloat(0.5f),
            borderColor = binding.root.context.resolveColor(R.color.kb4_tertiary)
        )
        binding.managerNameText.setText(data.userName)

        // A non-null commentId marks the row as not yet confirmed, so it starts dimmed.
        setSentState(data.commentId == null)

        binding.commentText.setText(data.comment)
        binding.managerImage.setOnClickAction { onManagerImageClicked(data) }
        binding.managerNameText.setOnClickAction { onManagerNameClicked(data) }
        // The whole row is the retry target; the click does nothing unless showSendError ran since
        // the last bind.
        binding.container.setOnClickAction { retryComment(data, binding) }

        if (data.commentId != null) {
            binding.timeText.makeGone()
            binding.pendingText.setText(binding.root.context.getString(R.string.league_feed_details__comments__sending))
            binding.pendingText.makeVisible()
        } else {
            binding.timeText.setText(binding.root.context.formatDate(data.date))
            binding.timeText.makeVisible()
            binding.pendingText.makeGone()
        }

        // Reset because holders are recycled: an error flag left over from another comment would
        // otherwise make this row retryable.
        isPending = false
    }

    /**
     * The retry icon is set after setSentState, because that call clears compound drawables. The
     * time stays hidden while the label shows the retry text in the alert colour.
     */
    fun showSendError() {
        isPending = true

        setSentState(false)

        binding.pendingText.apply {
            setText(context.getString(R.string.league_feed_details__comments__retry))
            setTextColor(context.resolveColor(R.color.kb4_alert))
            setCompoundStartIcon(R.drawable.ic_retry)
            makeVisible()
        }
        binding.timeText.makeGone()
    }

    fun showSent() {
        isPending = false
        setSentState(true)
        // The time shown comes from the first value of currentTimestamp(), not from the comment's
        // own date.
        binding.timeText.setText(binding.root.context.formatDate(currentTimestamp().first))
        animateStatusSwap()
    }
}
