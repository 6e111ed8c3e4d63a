/*
 * Shows a comment counter and a vertical comment list, starting the counter at 0. The list is
 * prepared on first use: the first addComments or addComment hides the empty text, attaches the
 * adapter and adds dividers. Only that first batch auto-scrolls to the end. Clicks go through the
 * adapter to callbacks set with setListeners, and setScrollListener lets the host load more as the
 * user nears the bottom.
 */
package com.jalnetix.bundesliga.version4.ui.custom.comments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.jalnetix.bundesliga.R
import gn.CommentsAdapter
import hq.colorOf
import hq.dimenPx
import app.util.hideView
import app.util.intOrZero
import hq.parseIntOrNull
import app.util.showView
import jk.Comment
import app.ui.binding.CommentsViewBinding

class CommentsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Declared before the init block, so the binding is already inflated when init calls
     * setCommentCount.
     */
    private val binding = CommentsViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init(context)
    }

    private var onClickListener: (String, Int) -> Unit = { _, _ -> }

    private var onManagerClickListener: ((String) -> Unit) = { }

    private val commentsAdapter: CommentsAdapter by lazy {
        // These lambdas read onClickListener and onManagerClickListener at click time, so
        // listeners set later through setListeners still reach an adapter that already exists.
        CommentsAdapter({ commentId, action -> onClickListener.invoke(commentId, action) }) { managerId ->
            onManagerClickListener.invoke(managerId)
        }
    }

    private fun setupRecyclerView(): Boolean = binding.commentsRecycler.run {
        // A null adapter marks the first use. Returning true only then keeps the divider
        // decoration from being added again on later calls.
        if (this.adapter == null) {
            binding.emptyTextView.hideView()
            this.showView()
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = commentsAdapter
            addItemDecoration(MaterialDividerItemDecoration(context,
                LinearLayoutManager.VERTICAL).apply {
                    dividerThickness = context.dimenPx(R.dimen.comments_divider_height)
                    dividerColor = context.colorOf(R.color.kb4_low_contrast)
                    dividerInsetStart = context.dimenPx(R.dimen.comments_divider_inset)
                })
            return true
        }
        return false
    }

    fun addComments(comments: ArrayList<Comment>) {
        val isFirstTime = setupRecyclerView()
        commentsAdapter.addComments(comments)

        // Only the first batch scrolls to the last item. Later batches, such as further pages,
        // leave the scroll position alone.
        if (isFirstTime && commentsAdapter.itemCount > 0)
            binding
                .commentsRecycler
                .smoothScrollToPosition(commentsAdapter.itemCount - 1)
    }

    fun addComment(comment: Comment){
        setupRecyclerView()
        // The new count comes from the shown text: "5" becomes 6, and text that doesn't parse
        // counts as 0, giving 1.
        var count = binding.commentCount
            .text.parseIntOrNull() ?: 0
        count += 1
        setCommentCount(count = count)
        commentsAdapter.addComment(comment)

        binding
            .commentsRecycler
            .smoothScrollToPosition(commentsAdapter.itemCount - 1)


    }

    fun setListeners(
        onClick: (String, Int) -> Unit,
        onManagerClick: ((String) -> Unit)
    ) {
        onClickListener = onClick
        onManagerClickListener = onManagerClick
    }

    fun setScrollListener(onScrolled: () -> Unit) {
        binding.commentsRecycler.run {
            // Each call adds another listener. Only downward scrolls (dy > 0) over a non-empty
            // list are checked.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0) {
                        if (adapter?.itemCount.intOrZero() > 0) {

                            // This holds the last fully visible position, compared with listSize -
                            // 4. With 20 items, positions 17 to 19 fire onScrolled, and every
                            // further downward scroll event there fires it again.
                            val visibleItemCount = (layoutManager as LinearLayoutManager)
                                .findLastCompletelyVisibleItemPosition()
                            val listSize = adapter?.itemCount.intOrZero()

                            // Check if the last view is visible
                            if (visibleItemCount > listSize - 4)
                                onScrolled.invoke()
                        }
                        super.onScrolled(recyclerView, dx, dy)
                    }
                }
            })
        }
    }

    private fun init(context: Context) {
        setCommentCount(0)
    }

    fun updateComment(index: Int, isLiked: Boolean) {
        commentsAdapter.updateComment(index, isLiked)
    }

    fun setCommentCount(count: Int) {
        binding.commentCount.text = count.toString()
    }

}
