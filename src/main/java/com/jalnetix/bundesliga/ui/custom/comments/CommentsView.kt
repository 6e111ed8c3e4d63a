/*
 * Shows a comment list with a count label. The first setComments or addComment call sets up the
 * list's layout manager, adapter and divider, and hides the empty text. The adapter is built
 * lazily with whatever click listeners are set at that moment, so setListeners must run before the
 * first setComments, addComment or setCommentSent call to take effect. setScrollListener reports
 * downward scrolling near the end of the list.
 */
package com.jalnetix.bundesliga.ui.custom.comments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.getDimenPixelSize
import app.util.intOrZero
import app.util.makeGone
import app.util.makeVisible
import app.util.parseFirstInt
import app.util.resolveColor
import app.league.comments.CommentAdapter
import app.model.ActivityItemCommentData as ActivityItemComment
import app.ui.binding.CommentsViewBinding
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.jalnetix.bundesliga.R

class CommentsView(context: Context, attrs:AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = CommentsViewBinding.inflate( LayoutInflater.from(context), this, true)

    /**
     * No-op defaults, so an adapter built before setListeners still has listeners it can call.
     */
    private var onClickListener: (String, String) -> Unit = ::ignoreClick
    private var onManagerClickListener: (String) -> Unit = ::ignoreManagerClick
    private val commentsAdapterLazy = lazy { createAdapter(this) }
    private val commentsAdapter: CommentAdapter
        get() = commentsAdapterLazy.value

    init {
        initCommentCount(context)
    }

    private fun initCommentCount(context: Context) {
        setCommentCount(0)
    }

    // make this recycler view now visible and initialize its adapter
    private fun initRecyclerView() : Boolean {

        // The adapter check makes this idempotent: setup happens once, and only that call returns
        // true.
        if (binding.commentsList.adapter == null) {
            binding.emptyText.makeGone()
            binding.commentsList.makeVisible()
            binding.commentsList.layoutManager =
                LinearLayoutManager(binding.commentsList.context, RecyclerView.VERTICAL, false)
            binding.commentsList.adapter = commentsAdapter

            val decoration = MaterialDividerItemDecoration(binding.commentsList.context, RecyclerView.VERTICAL)
            decoration.dividerThickness = binding.commentsList.context.getDimenPixelSize(R.dimen.comments_divider_height)
            decoration.dividerColor = binding.commentsList.context.resolveColor(R.color.kb4_low_contrast)
            decoration.dividerInsetStart = binding.commentsList.context.getDimenPixelSize(R.dimen.comments_divider_inset)
            binding.commentsList.addItemDecoration(decoration)
            return true
        }
        return false
    }

    // set the comment list to display
    fun setComments(comments: ArrayList<ActivityItemComment>) {
        val first = initRecyclerView()
        commentsAdapter.appendComments(comments)

        // Scrolls to the last item only after the first batch, so later calls leave the scroll
        // position alone.
        if( first ) {
            // we just do this on the first one
            binding.commentsList.smoothScrollToPosition(commentsAdapter.itemCount-1)
        }
    }

    // add a new comment
    fun addComment(comment: ActivityItemComment) {
        initRecyclerView()

        // add 1 to current count
        setCommentCount((binding.commentsCountText.text.parseFirstInt() ?: 0) + 1)
        commentsAdapter.addComment(comment)
        binding.commentsList.smoothScrollToPosition(commentsAdapter.itemCount-1)
    }

    fun setListeners(onClick: (String, String) -> Unit,
                     onManagerClick: (String) -> Unit
    ) {
        onClickListener = onClick
        onManagerClickListener = onManagerClick
    }

    /**
     * This touches the lazy adapter, so calling it first creates the adapter without running the
     * list setup.
     */
    fun setCommentSent(commentId: String, isSent: Boolean) {
        commentsAdapter.markSent(commentId, isSent)
    }

    companion object {
        private fun createAdapter(view: CommentsView): CommentAdapter {
            return CommentAdapter(view.onClickListener, view.onManagerClickListener)
        }

        private fun ignoreClick(commentId: String, text: String) {

        }

        private fun ignoreManagerClick(commentId: String) {

        }
    }

    /**
     * addComment parses this label to increment the count.
     */
    fun setCommentCount(count: Int) {
        binding.commentsCountText.text = count.toString()
    }

    fun setScrollListener(onScrolled: () -> Unit) {
        val initial = binding.commentsList
        // Calls onScrolled on each downward scroll event while the last completely visible item
        // lies within the final three positions, so the callback can fire many times in a row.
        binding.commentsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    //check for scroll down
                    val value = initial.adapter?.itemCount.intOrZero()
                    if( value > 0 ) {
                        // Example: with 20 items the threshold is 16, so positions 17 to 19
                        // trigger the callback.
                        val totalProductCount: Int = initial.adapter?.itemCount.intOrZero() - 4
                        val firstVisibleProductPosition: Int = (initial.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                        if (firstVisibleProductPosition > totalProductCount) {
                            // close to the end
                            onScrolled()
                        }
                    }

                    super.onScrolled(recyclerView, dx, dy)
                }
            }
        })
    }
}
