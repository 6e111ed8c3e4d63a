/*
 * Shows a feed item announcing a new manager together with its comment thread, and lets the user
 * post comments. onCreate inflates the binding, gets FeedItemViewModel and CommentsViewModel,
 * reads the feed item from the intent, wires the views in initUi and then subscribes to the
 * LiveData streams. Both view models and the binding must exist before readFeedItemExtra and
 * initUi run, because those calls use them directly. Touching or focusing the comment input
 * collapses the app bar and scrolls the page down so the input stays visible, and each added
 * comment scrolls the page to the bottom again.
 */
package com.jalnetix.bundesliga.modules.main.base.components.manager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.FeedItemComment
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import helpers.ActivityNavigator
import app.util.ImageLoader
import helpers.KeyboardUtils
import helpers.SpacingItemDecoration
import util.StringUtils
import comments.CommentsAdapter
import comments.CommentsViewModel
import util.ViewUtils
import feed.FeedItemViewModel
import app.ui.binding.BaseManagerJoinedBinding
import analytics.AnalyticsScreen
import feed.NewsFeedItem

class BaseManagerJoinedActivity : BaseActivity() {

    private lateinit var binding: BaseManagerJoinedBinding
    private lateinit var viewModel: FeedItemViewModel
    private lateinit var commentsViewModel: CommentsViewModel
    private val adapter = CommentsAdapter()

    companion object {
        // The extra key must match the one readFeedItemExtra reads with getSerializable.
        fun createIntent(context: Context?, feedItem: NewsFeedItem?): Intent {
            val intent = Intent(context, BaseManagerJoinedActivity::class.java)
            intent.putExtra("key_feed_item", feedItem)
            return intent
        }
    }

    override fun initUi() {
        binding.back.setOnClickListener(this::onBackClick)

        with(binding.commentsList) {
            layoutManager = LinearLayoutManager(this@BaseManagerJoinedActivity)
            addItemDecoration(SpacingItemDecoration(this@BaseManagerJoinedActivity, R.dimen.twenty_dp))
            adapter = this@BaseManagerJoinedActivity.adapter
            // Nested scrolling is turned off so the list moves with the enclosing scroll view
            // instead of scrolling on its own.
            isNestedScrollingEnabled = false
        }

        // onCommentTouch always returns false, so the EditText still handles the touch and places
        // its cursor as usual.
        binding.commentInput.setOnTouchListener { v, event ->
            onCommentTouch(binding, v, event)
        }

        binding.submitCommentButton.setOnClickListener(this::submitComment)

        binding.commentInput.onFocusChangeListener = CommentsFocusChangeListener(binding)

        binding.commentInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Recomputed on every edit: an empty input gets the empty-state drawable, and any
                // other text gets the active one.
                binding.submitCommentButton.background = when(StringUtils.isEmpty(s.toString())) {
                    true -> ViewUtils.getDrawable(this@BaseManagerJoinedActivity, R.drawable.ic_button_base_comment_empty)
                    false -> ViewUtils.getDrawable(this@BaseManagerJoinedActivity, R.drawable.ic_button_base_comment)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // The comments were already requested by loadComments in readFeedItemExtra, which onCreate
        // runs before initUi.
        commentsViewModel.load()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BaseManagerJoinedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(FeedItemViewModel::class.java)
        commentsViewModel = ViewModelProvider(this)[CommentsViewModel::class.java]

        readFeedItemExtra()

        initUi()

        observeViewModels()

        trackFirebaseScreenEvent(AnalyticsScreen.BASE_MANAGER_JOINED_DETAILS)
    }

    override fun onDestroy() {
        // Clears the list's reference to the adapter, which is a field of this activity, before
        // the activity is destroyed.
        binding.commentsList.adapter = null

        super.onDestroy()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun readFeedItemExtra() {
        intent?.extras?.run {
            val feedItem = getSerializable("key_feed_item") as NewsFeedItem
            commentsViewModel.loadComments(feedItemId = feedItem.id)
            viewModel.setFeedItem(feedItem)
        }
    }

    private fun observeViewModels() {
        viewModel.feedItem.observe(this) { feedItem ->
            onFeedItemChanged(feedItem)
        }

        // Each emission replaces the adapter's whole data set with the response's comments.
        commentsViewModel.comments.observe(this) { commentsResponse ->
            adapter.setDataSource(commentsResponse.comments as ArrayList<FeedItemComment>)
        }

        commentsViewModel.user.observe(this) { user ->
            adapter.setCurrentUserId(user.userId)
        }

        commentsViewModel.commentAdded.observe(this) {
            // The 100 ms delay lets the page lay out the new comment first, so FOCUS_DOWN reaches
            // the new bottom.
            binding.scrollView.postDelayed({
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }, 100)
        }

    }

    private fun onFeedItemChanged(feedItem: NewsFeedItem?) {
        // A null feed item is ignored, and a null meta skips both the description and the manager
        // icon.
        feedItem ?: return

        feedItem.meta?.let { meta ->

            resources?.getString(R.string.base_manager_joined_desc)?.let { description ->
                binding.newManagerDescription.text = String.format(description, meta.managerName)
            }

            meta.managerId.let { managerId ->
                ImageLoader.loadImage(this, managerId, binding.managerIcon)
            }
        }
    }

    private fun onCommentTouch(binding: BaseManagerJoinedBinding, view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {

            // After the finger lifts, waits 100 ms and then collapses the app bar, scrolls down
            // and focuses the input.
            binding.scrollView.postDelayed({
                binding.run {
                    focusCommentInput(this)
                }
            }, 100)
        }

        return false
    }

    private fun focusCommentInput(binding: BaseManagerJoinedBinding) {
        binding.appbar.setExpanded(false)
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
        binding.commentInput.requestFocus()
    }

    /**
     * Acts only when the input gains focus; losing focus does nothing. The scroll is posted so
     * that it runs after the focus change has been handled.
     */
    internal inner class CommentsFocusChangeListener(private val binding: BaseManagerJoinedBinding) : View.OnFocusChangeListener {

        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                binding.scrollView.post {
                    smoothScrollToBottom(binding)
                }
            }
        }
    }

    private fun submitComment(view: View) {
        binding.run {

            val text = commentInput.text?.toString()

            // Text is captured before the input is cleared, so only a non-empty value reaches
            // postComment and clearing does not lose it.
            if (StringUtils.isNotEmpty(text)) {

                commentInput.run {
                    setText(this@BaseManagerJoinedActivity.resources.getString(R.string.empty))
                    clearFocus()
                }

                KeyboardUtils.hideKeyboard(commentInput)

                commentsViewModel.postComment(text)
            }
        }
    }

    private fun smoothScrollToBottom(binding: BaseManagerJoinedBinding) {
        binding.scrollView.run {
            // Uses the scroll view's own bottom coordinate as the target y offset.
            smoothScrollTo(0, bottom)
        }
    }

    /**
     * Both the system back action and the toolbar back button go through ActivityNavigator with
     * NATURAL mode.
     */
    override fun onBackPressed() {
        ActivityNavigator.goBack(this, ActivityNavigator.BackMode.NATURAL)
    }
}
