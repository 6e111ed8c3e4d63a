/*
 * Shows a feed item's manager details (description and photo) above its comment thread, and lets
 * the user post new comments. onCreate inflates the binding, gets both view models, then hands the
 * feed item from the intent to them before initUi, so the comments view model has the item id by
 * the time initUi calls loadComments. After that, LiveData drives the screen: FeedItemViewModel
 * fills the header, and CommentsViewModel supplies the comment list, the current user id and a
 * posted signal. The send button's look follows the input text through CommentTextWatcher.
 */
package com.jalnetix.bundesliga.modules.main.base.components.manager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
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
import feed.FeedItemViewModel
import app.ui.binding.ManagerLeftBinding
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import feed.NewsFeedItem

class BaseManagerLeftActivity : BaseActivity() {

    private lateinit var binding: ManagerLeftBinding
    private lateinit var viewModel: FeedItemViewModel
    private lateinit var commentsViewModel: CommentsViewModel

    /**
     * Set to true only while the app bar offset is exactly 0, meaning fully expanded.
     */
    private var appBarExpanded = false

    private val commentsAdapter = CommentsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ManagerLeftBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(FeedItemViewModel::class.java)
        commentsViewModel = ViewModelProvider(this).get(CommentsViewModel::class.java)
        readFeedItemFromIntent()
        initUi()
        observeViewModels()
        trackFirebaseScreenEvent(AnalyticsScreen.BASE_MANAGER_LEFT_DETAILS, arrayOf<AnalyticsParam>(), true)
    }

    override fun onDestroy() {
        // Detaches the adapter, which the activity holds, from the RecyclerView before the
        // activity is destroyed.
        binding.commentsRecyclerView.adapter = null
        super.onDestroy()
    }

    companion object {

        /**
         * Puts the item under "key_feed_item", the same key readFeedItemFromIntent reads back with
         * getSerializable.
         */
        fun createIntent(context: Context, feedItem: NewsFeedItem): Intent {
            val intent = Intent(context, BaseManagerLeftActivity::class.java)
            intent.putExtra("key_feed_item", feedItem)
            return intent
        }
    }

    private fun readFeedItemFromIntent() {
        // With no extras the method returns early, and neither view model receives a feed item or
        // id.
        val b = intent?.extras ?: return

        // The unchecked cast throws if the extra is missing or is not a NewsFeedItem.
        val feedItem = b.getSerializable("key_feed_item") as NewsFeedItem

        commentsViewModel.setFeedItemId(feedItem.id)
        viewModel.setFeedItem(feedItem)
    }

    override fun initUi() {
        val binding = binding
        binding.backButton.setOnClickListener { onBackPressed() }
        // Pull-to-refresh is only allowed while the app bar is fully expanded
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            appBarExpanded = offset == 0
            binding.swipeRefreshLayout.isEnabled = offset == 0
        })
        binding.commentsRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@BaseManagerLeftActivity)
            addItemDecoration(SpacingItemDecoration(this@BaseManagerLeftActivity, R.dimen.twenty_dp))
            adapter = commentsAdapter
            // With nested scrolling off, the list moves with the enclosing scroll view instead of
            // scrolling on its own.
            isNestedScrollingEnabled = false
        }
        binding.commentInput.apply {
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // On finger lift, focusing waits 100 ms on the scroll view's queue; returning
                    // false still lets the EditText handle the touch normally.
                    binding.scrollView.postDelayed({ focusCommentInput(binding) }, 100)
                }
                return@setOnTouchListener false
            }
        }
        binding.sendButton.apply {
            setOnClickListener { onSendCommentClick(binding) }
        }
        binding.commentInput.addTextChangedListener(CommentTextWatcher(binding, this))
        commentsViewModel.loadComments()
    }

    private fun focusCommentInput(binding: ManagerLeftBinding) {
        // Collapsing the app bar also disables pull-to-refresh through the offset listener,
        // because the offset is no longer 0.
        binding.appBarLayout.setExpanded(false)
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
        binding.commentInput.requestFocus()
    }

    private fun onSendCommentClick(binding: ManagerLeftBinding) {
        // Null text or an empty string fails the check, so nothing is cleared or posted.
        val content = binding.commentInput.text?.toString()
        if (StringUtils.isNotEmpty(content)) {
            // Clearing the text fires CommentTextWatcher, which switches the send button back to
            // its empty-state drawable.
            binding.commentInput.setText(resources.getString(R.string.empty))
            binding.commentInput.clearFocus()
            KeyboardUtils.hideKeyboard(binding.commentInput)
            commentsViewModel.postComment(content)
        }
    }

    private fun observeViewModels() {
        viewModel.getFeedItem().observe(this) {
            bindFeedItemMeta(it)
        }

        commentsViewModel.getComments().observe(this) {
            // The list is cast to ArrayList because that is the type setDataSource is passed.
            commentsAdapter.setDataSource(it.comments as ArrayList<FeedItemComment>)
        }

        commentsViewModel.getUser().observe(this) {
            commentsAdapter.setCurrentUserId(it.userId)
        }

        // Each posted-comment event scrolls to the bottom after 100 ms, where the new comment
        // should appear.
        commentsViewModel.getCommentPosted().observe(this) {
            binding.scrollView.postDelayed({
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }, 100)
        }
    }

    private fun bindFeedItemMeta(feedItem: NewsFeedItem?) {
        // If the item or its meta is null, the description and image are left unchanged.
        feedItem?.meta?.let { meta ->
            resources?.getString(R.string.base_manager_left_desc)?.let { format ->
                binding.descriptionText.text = String.format(format, meta.managerName)
            }
            // The image is looked up by meta.managerId.
            ImageLoader.loadImage(this, meta.managerId, binding.managerImage)
        }
    }

    /**
     * The back button and the system back action both close the screen through ActivityNavigator
     * in NATURAL mode.
     */
    override fun onBackPressed() {
        ActivityNavigator.closeActivity(this, ActivityNavigator.BackMode.NATURAL)
    }
}
