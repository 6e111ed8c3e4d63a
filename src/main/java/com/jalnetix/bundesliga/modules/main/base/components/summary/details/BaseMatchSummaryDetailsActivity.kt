package com.jalnetix.bundesliga.modules.main.base.components.summary.details

import analytics.AnalyticsScreen
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.FeedItemComment
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import comments.CommentsAdapter
import comments.CommentsViewModel
import app.ui.binding.ActivityBaseMatchSummaryDetailsBinding
import decoration.DrawableDividerDecoration
import feed.NewsFeedItem
import feed.NewsMatchDaySummaryUserData
import kotlin.math.abs
import matchsummary.MatchSummaryUserAdapter
import matchsummary.MatchSummaryViewModel
import util.ViewUtils
import helpers.ActivityNavigator
import helpers.AnalyticsLogger
import helpers.KeyboardUtils
import helpers.SpacingItemDecoration
import util.StringUtils

class BaseMatchSummaryDetailsActivity : BaseActivity() {

  companion object {
    fun newIntent(context: Context, feedItem: NewsFeedItem): Intent {
      return Intent(context, BaseMatchSummaryDetailsActivity::class.java).apply {
        // This key must match the one read in readFeedItemFromIntent.
        putExtra("key_feed_item", feedItem)
      }
    }
  }

  private lateinit var binding: ActivityBaseMatchSummaryDetailsBinding
  private lateinit var matchSummaryViewModel: MatchSummaryViewModel
  private lateinit var commentsViewModel: CommentsViewModel
  private var isAppBarExpanded = false
  private val matchSummaryUserAdapter = MatchSummaryUserAdapter()
  private val commentsAdapter = CommentsAdapter()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityBaseMatchSummaryDetailsBinding.inflate(layoutInflater)
    setContentView(binding.root)

    matchSummaryViewModel = ViewModelProvider(this).get(MatchSummaryViewModel::class.java)
    commentsViewModel = ViewModelProvider(this).get(CommentsViewModel::class.java)

    // This needs both view models, so it must run after they are obtained.
    readFeedItemFromIntent()
    initUi()
    observeViewModels()

    trackFirebaseScreenEvent(AnalyticsScreen.BASE_MATCHDAY_SUMMARY, forceTrack = true)
    AnalyticsLogger.logEvent("Matchday Overview opened")
  }

  override fun onDestroy() {
    binding.rvReplies.adapter = null
    super.onDestroy()
  }

  private fun readFeedItemFromIntent() {
    intent?.extras?.let {
      // If extras exist but lack this key or hold another type, the cast throws. If there are no
      // extras, nothing is loaded.
      val feedItem = it.getSerializable("key_feed_item") as NewsFeedItem
      commentsViewModel.onFeedItemAvailable(feedItem.id)
      matchSummaryViewModel.onSelectedFeedItemAvailable().value = feedItem
    }
  }

  /**
   * Subscribe to view model outputs and apply values to view instances
   */
  private fun observeViewModels() {
    // Process selected match summary feed item
    matchSummaryViewModel.onSelectedFeedItemAvailable().observe(this,
        Observer {
          bindFeedItem(it)
        })

    // Process comments for selected match summary
    commentsViewModel.onFeedCommentsAvailable().observe(this, Observer {
      // The comments list must be an ArrayList, or this cast throws.
      commentsAdapter.setDataSource(it.comments as ArrayList<FeedItemComment>)
    })

    // Process current logged in user
    commentsViewModel.onCurrentLoggedInUserAvailable().observe(this, Observer {
      commentsAdapter.setLoggedInUserId(it.userId)
    })

    // Scroll to end to show new comment after successful post
    commentsViewModel.onCommentPostedSuccessfully().observe(this, Observer {
      // The 100 ms delay lets the scroll happen on a later pass than the one that delivered the
      // success event.
      binding.svMainContainer.postDelayed({
        binding.svMainContainer.fullScroll(View.FOCUS_DOWN)
      }, 100L)
    })
  }

  /**
   * Display the matchday title and the user summary data of the given feed item
   */
  private fun bindFeedItem(mandatoryFeedItem: NewsFeedItem?) {
    // A null item or null meta leaves the title and user list unchanged.
    mandatoryFeedItem?.let { feedItem ->
      feedItem.meta?.let { feedMeta2 ->
        val matchdayTitle = String.format(
            resources.getString(R.string.kb3_base_matchday_summary__matchday_number),
            feedMeta2.matchDayNumber)

        binding.tvTitleMatchSummary.text = matchdayTitle
        binding.tvTitleNestedMatchSummary.text = matchdayTitle

        matchSummaryUserAdapter.setDataSource(
            feedMeta2.matchSummaryUserDataList as ArrayList<NewsMatchDaySummaryUserData>)
      }
    }
  }

  override fun initUi() {
    // Basic back navigation setup
    binding.ivBackButton.setOnClickListener {
      onBackPressed()
    }

    // List view with user and team votes and their info
    binding.rvMatchSummaryUsers.apply {
      adapter = matchSummaryUserAdapter
      layoutManager = LinearLayoutManager(this@BaseMatchSummaryDetailsActivity, RecyclerView.VERTICAL, false)
      // Nested scrolling is off so the list scrolls with the outer container instead of on its
      // own.
      isNestedScrollingEnabled = false
      addItemDecoration(DrawableDividerDecoration(ViewUtils.getDrawable(this@BaseMatchSummaryDetailsActivity, R.drawable.base_matchday_summary_list_item_decorator)))
    }

    // Listen to scroll changes in AppBarLayout to manipulate visibility of small header title
    // for the background fading image
    binding.abAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
      isAppBarExpanded = offset == 0
      // Pull-to-refresh is only enabled while the app bar is fully expanded.
      binding.srlSwipeRefreshLayout.isEnabled = isAppBarExpanded

      // Offset runs from 0 when expanded down to −totalScrollRange when collapsed, so the ratio
      // runs from 0 to 1. If the scroll range is 0, the ratio is NaN, every comparison fails, and
      // the else branch applies.
      val ratio = abs(offset.toFloat() / appBarLayout.totalScrollRange.toFloat())

      binding.tvTitleNestedMatchSummary.alpha = ratio

      // Near full collapse the title fades in and the user list fades out over the last tenth of
      // the range; for example, a ratio of 0.95 gives 10 × 0.95 − 9 = 0.5 for both alphas.
      if (ratio >= 0.9f && ratio < 1.0f) {
        binding.tvTitleNestedMatchSummary.alpha = 10f * ratio - 9f
        binding.rvMatchSummaryUsers.alpha = 1f - (10f * ratio - 9f)
      } else if (ratio == 1.0f) {
        binding.tvTitleNestedMatchSummary.alpha = 1.0f
        binding.rvMatchSummaryUsers.alpha = 0.0f
      } else {
        binding.tvTitleNestedMatchSummary.alpha = 0.0f
        binding.rvMatchSummaryUsers.alpha = 1.0f
      }
    })

    // List view with all comments for selected match summary
    binding.rvReplies.run {
      layoutManager = LinearLayoutManager(this@BaseMatchSummaryDetailsActivity)
      addItemDecoration(SpacingItemDecoration(this@BaseMatchSummaryDetailsActivity, R.dimen.twenty_dp))
      adapter = commentsAdapter
      isNestedScrollingEnabled = false
    }

    // Focus the comment input text field
    // * Set up nested scroll view adjustment to scroll to focused view
    // * Set up app bar collapsing animation on touch
    binding.etCommentInput.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
      if (motionEvent.action == MotionEvent.ACTION_UP) {
        // This runs 100 ms after the touch is released, then collapses the header, scrolls to the
        // bottom and focuses the input.
        binding.svMainContainer.postDelayed({
          binding.abAppBarLayout.setExpanded(false)
          binding.svMainContainer.fullScroll(View.FOCUS_DOWN)

          binding.etCommentInput.requestFocus()
        }, 100L)
      }
      // Returning false lets the text field still handle the touch itself.
      return@OnTouchListener false
    })

    // Send button click will post the comment using given input
    // * Publish comment input value from text field to publisher when send button is pressed
    binding.ivSendButton.setOnClickListener {
      binding.etCommentInput.run {
        val comment = text?.toString()

        // Empty input does nothing. The text is captured before the field is cleared, and clearing
        // it switches the send button back to its empty drawable through CommentTextWatcher.
        if (StringUtils.isNotEmpty(comment)) {
          binding.etCommentInput.setText(this@BaseMatchSummaryDetailsActivity.resources.getString(R.string.empty))
          binding.etCommentInput.clearFocus()
          KeyboardUtils.hideKeyboard(binding.etCommentInput)
          commentsViewModel.postCommentForLoggedInUser(comment)
        }
      }
    }

    // Listen to user input into comment text field
    // * Switch the send button drawable according to input state
    binding.etCommentInput.addTextChangedListener(CommentTextWatcher(binding, this))

    commentsViewModel.onCommentInputChanged()
  }

  override fun onBackPressed() {
    ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
  }

  class CommentTextWatcher(private val binding: ActivityBaseMatchSummaryDetailsBinding,
      private val activity: BaseMatchSummaryDetailsActivity): TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      // s.toString() on a null value yields the text "null", which counts as non-empty.
      binding.ivSendButton.background = if (StringUtils.isEmpty(s.toString())) {
        ViewUtils.getDrawable(activity, R.drawable.ic_button_base_comment_empty)
      } else {
        ViewUtils.getDrawable(activity, R.drawable.ic_button_base_comment)
      }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
  }

}
