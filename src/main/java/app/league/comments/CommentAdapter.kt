/*
 * Keeps an append-only list of comments for a RecyclerView and records, per position, whether each
 * comment's send succeeded or failed. markSent stores the outcome and sends it as a change
 * payload, so a bound row only updates its status. A later full bind replays the stored outcome
 * after drawing the data. Clicks from the view holder return through forwardCommentSubmit and
 * forwardManagerClick.
 */
package app.league.comments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ActivityItemCommentData as ActivityItemComment
import app.ui.binding.ListItemCommentBinding
import java.util.ArrayList

class CommentAdapter(
    private val onClick: (String, String) -> Unit,
    private val onManagerClicked: ((String) -> Unit)
) : RecyclerView.Adapter<CommentViewHolder>() {

    companion object {
        const val PAYLOAD_SENT = "payloadSent"
        const val PAYLOAD_ERROR = "payloadError"
    }

    private val comments = ArrayList<ActivityItemComment>()

    /**
     * Keyed by adapter position, not by id. Positions stay stable because comments are only ever
     * appended. A missing key means no outcome has been reported, so the row keeps whatever bind
     * shows.
     */
    private val sentStatus = mutableMapOf<Int, Boolean>()

    fun addComment(comment: ActivityItemComment) {
        comments.add(comment)

        notifyItemInserted(comments.size - 1)
    }

    fun markSent(commentId: String, isSent: Boolean) {
        // A commentId with no matching comment is ignored.
        comments.indexOfFirst { it.commentId == commentId }.takeIf { it >= 0 }?.let {
            sentStatus[it] = isSent
            notifyItemChanged(it, if (isSent) PAYLOAD_SENT else PAYLOAD_ERROR)
        }
    }

    fun appendComments(newComments: ArrayList<ActivityItemComment>) {
        val oldSize = comments.size
        comments.addAll(newComments)
        notifyItemRangeInserted(oldSize, newComments.size)
    }

    private fun forwardCommentSubmit(comment: String, id: String) {
        // Clearing the stored outcome before calling out keeps a later full rebind from showing
        // the old success or error for a comment being resent.
        comments.indexOfFirst { it.commentId == id }.takeIf { it >= 0 }?.let { sentStatus.remove(it) }
        onClick(comment, id)
    }

    private fun forwardManagerClick(it: String) {
        onManagerClicked(it)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bind(comments[position])
        // With no entry there is nothing to replay, so the view keeps the state bind chose.
        sentStatus[position]?.let { if (it) holder.showSent() else holder.showSendError() }
    }

    override fun getItemCount(): Int = comments.size

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind is needed; the base implementation routes that
        // to the two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Several payloads can arrive merged in one call; each is applied in order, so the
            // last one wins.
            payloads.forEach { payload ->
                if (payload == PAYLOAD_SENT) {
                    holder.showSent()
                } else if (payload == PAYLOAD_ERROR) {
                    holder.showSendError()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(
            ListItemCommentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            ::forwardCommentSubmit,
            ::forwardManagerClick
        )
    }
}
