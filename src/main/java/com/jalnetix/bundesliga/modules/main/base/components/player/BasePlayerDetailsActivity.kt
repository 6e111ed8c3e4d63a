/*
 * Shows a player transfer from a news feed item (player badge, seller, buyer and price), colored
 * from the item's team and text colors, above a comment thread the user can post to. onCreate
 * inflates the binding, gets the two view models, starts loading the item and its comments from
 * the intent extra, wires the views in initUi, and then observes the view models so the item,
 * comments and current user are bound as they arrive. The collapsing app bar's offset moves the
 * player name, fades the header and turns pull-to-refresh on or off. Sending a comment clears the
 * input, and the commentAdded signal then scrolls to the bottom.
 */
package com.jalnetix.bundesliga.modules.main.base.components.player

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.FeedItemComment
import com.jalnetix.bundesliga.data.model.User
import com.jalnetix.bundesliga.data.model.entities_responses.FeedCommentsResponse
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import helpers.ActivityNavigator
import util.ColorResolver
import app.util.ImageLoader
import helpers.ImageUrls
import helpers.KeyboardUtils
import helpers.SpacingItemDecoration
import util.StringUtils
import util.ViewUtils
import app.ui.binding.ActivityBasePlayerDetailsBinding
import navigation.ProfileNavigator
import feed.FeedItemViewModel
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import feed.NewsFeedMeta
import feed.NewsFeedItem
import comments.CommentsAdapter
import comments.CommentsViewModel
import comments.OnUserClickListener
import navigation.PlayerNavigator
import helpers.MoneyFormatter
import kotlin.math.abs

class BasePlayerDetailsActivity : BaseActivity() {

    /**
     * Set in onCreate before any other method reads it, so every view access below relies on
     * onCreate's order.
     */
    private lateinit var binding: ActivityBasePlayerDetailsBinding
    private lateinit var viewModel: FeedItemViewModel
    private lateinit var commentsViewModel: CommentsViewModel
    /**
     * True only while the app bar's offset is exactly 0, which means fully expanded.
     */
    private var appBarExpanded = false
    /**
     * Pixel offset past which the player name starts moving. It depends on screen density and is
     * computed in onCreate.
     */
    private var scrollThreshold = 0
    /**
     * Created with the activity so initUi can attach it to the list before any comments arrive.
     */
    private var commentsAdapter = CommentsAdapter()

    /**
     * Expects the NewsFeedItem that createIntent stores under the same key. With no extras,
     * nothing is loaded. The item's id keys the comment load, and the whole item goes to the feed
     * view model.
     */
    private fun readFeedItemFromIntent() {
        intent?.extras?.let {
            val feedItem = it.getSerializable("key_feed_item") as NewsFeedItem

            val playerId = feedItem.id
            commentsViewModel.loadComments(playerId)
            viewModel.loadFeedItem(feedItem)
        }
    }

    /**
     * The offset is 0 when the bar is fully expanded and grows negative as it collapses. Example
     * with a threshold of 830: an offset of -900 gives scrollTo(0, -70), while any offset down to
     * -830 keeps the name at 0. Alpha follows the collapsed fraction. With totalScrollRange 1000
     * and offset -250, scrolled is 0.25 and both views get alpha 0.75.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (abs(verticalOffset) > scrollThreshold) {
            binding.playerNameText.scrollTo(0, scrollThreshold + verticalOffset)
        } else {
            binding.playerNameText.scrollTo(0, 0)
        }
        appBarExpanded = verticalOffset == 0
        // Pull-to-refresh works only while fully expanded, so a downward drag on a collapsed bar
        // expands it instead of refreshing.
        binding.refreshLayout.isEnabled = verticalOffset == 0

        val scrolled = abs((verticalOffset.toFloat()) / appBarLayout.totalScrollRange)
        binding.playerInfoLayout.alpha = 1f - scrolled
        binding.playerImage.alpha = 1f - scrolled
    }

    /**
     * Returns false so the touch is not consumed and the EditText still takes focus and places the
     * cursor. The scroll is posted 100 ms after the finger lifts.
     */
    private fun onCommentTouch(view: View, motionEvent: MotionEvent) : Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_UP -> {
                binding.scrollView.postDelayed({ scrollToComments() }, 100L)
            }
        }
        return false
    }

    /**
     * Collapses the app bar, moves the scroll view to its end where the input sits, and keeps
     * focus on the input.
     */
    private fun scrollToComments() {
        binding.appBarLayout.setExpanded(false)
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
        binding.commentInput.requestFocus()
    }

    /**
     * The text is read before the input is cleared, so the captured string is what gets sent.
     * Input that StringUtils.hasText rejects does nothing.
     */
    private fun onSendComment(view: View) {
        val editable = binding.commentInput.text
        val text = editable?.toString()
        if (StringUtils.hasText(text)) {
            binding.commentInput.setText(resources.getString(R.string.empty))

            binding.commentInput.clearFocus()
            KeyboardUtils.hide(binding.commentInput)

            commentsViewModel.sendComment(text)
        }
    }

    /**
     * Registered after readFeedItemFromIntent has started the loads, so the observers pick up
     * results whether they arrive before or after this call.
     */
    private fun observeViewModels() {
        viewModel.feedItem.observe(this) {
            onFeedItemChanged(it)
        }
        commentsViewModel.comments.observe(this) {
            setComments(it)
        }
        commentsViewModel.user.observe(this) {
            setUser(it)
        }
        commentsViewModel.commentAdded.observe(this) {
            onCommentAdded()
        }
    }

    private fun onFeedItemChanged(feedItem: NewsFeedItem?) {
        bindFeedItem(feedItem)
    }

    /**
     * Replaces the adapter's whole data source with the response's list. Earlier comments are not
     * merged in.
     */
    private fun setComments(commentsResponse: FeedCommentsResponse) {
        commentsAdapter.dataSource = commentsResponse.comments as ArrayList<FeedItemComment>
    }

    /**
     * Lets the adapter tell the signed-in user's comments apart by id.
     */
    private fun setUser(user: User) {
        commentsAdapter.currentUserId = user.userId
    }

    /**
     * Delayed by 100 ms, likely so the new comment row is laid out before scrolling, letting
     * fullScroll reach the real bottom.
     */
    private fun onCommentAdded() {
        binding.scrollView.postDelayed({ scrollToBottom() }, 100L)
    }

    private fun scrollToBottom() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * The team image URL is passed along with the player image to ImageLoader.
     */
    private fun loadPlayerImage(teamId: String?, playerId: String?) {
        val teamImageUrl = ImageUrls.teamImageUrl(teamId)
        val playerImageUrl = ImageUrls.playerImageUrl(playerId)
        ImageLoader.loadImage(App.instance, playerImageUrl, teamImageUrl, binding.playerImage)
    }

    /**
     * Does nothing when the item or its meta is null. The player section is skipped when
     * playerData is null, and the price text is set whenever meta exists.
     */
    private fun bindFeedItem(feedItem: NewsFeedItem?) {
        binding.apply {
            feedItem?.meta?.let { metaData ->

                val playerData = metaData.playerData
                playerData?.let {
                    val playerClickListener = View.OnClickListener { view ->
                        openPlayerProfile(metaData, view)
                    }
                    binding.playerImage.setOnClickListener(playerClickListener)
                    binding.playerContainer.setOnClickListener(playerClickListener)

                    positionText.text = PositionFormatter.format(playerData.playerPosition, resources)
                    shirtNumberText.text = playerData.shirtNumber.toString()
                    // A shirt number of 0 hides the badge.
                    shirtNumberText.visibility = if (playerData.shirtNumber != 0) View.VISIBLE else View.GONE

                    playerNameText.text = playerData.name
                    loadPlayerImage(it.teamId, it.id)
                }

                // A missing seller or buyer shows the kickbase_name string and the kickbase
                // profile drawable, and gets no click listener.
                sellerName.text = metaData.seller?.name ?: getString(R.string.kickbase_name)
                buyerName.text = metaData.buyer?.name ?: getString(R.string.kickbase_name)

                metaData.seller?.let {
                    if (it.photo != null) {
                        ImageLoader.loadProfile(this@BasePlayerDetailsActivity, it.id, sellerImage)
                    } else {
                        ImageLoader.loadDrawable(this@BasePlayerDetailsActivity, R.drawable.ic_player_profile_base, sellerImage)
                    }
                    sellerContainer.setOnClickListener { view ->
                        openSellerProfile(metaData, view)
                    }
                } ?: ImageLoader.loadDrawable(this@BasePlayerDetailsActivity, R.drawable.ic_kickbase_profile, sellerImage)

                metaData.buyer?.let {
                    if (it.photo != null) {
                        ImageLoader.loadProfile(this@BasePlayerDetailsActivity, it.id, buyerImage)
                    } else {
                        ImageLoader.loadDrawable(this@BasePlayerDetailsActivity, R.drawable.ic_player_profile_base, buyerImage)
                    }
                    buyerContainer.setOnClickListener { view ->
                        openBuyerProfile(metaData, view)
                    }
                } ?: ImageLoader.loadDrawable(this@BasePlayerDetailsActivity, R.drawable.ic_kickbase_profile, buyerImage)

                // Team color falls back to black and text color to white when the color string is
                // absent. The team color tints the header and fills the collapsing toolbar and its
                // scrim.
                metaData.colors?.newsColorData?.let { newsColorData ->
                    newsColorData.team?.let {
                        val teamColor = if (it.color != null)
                            ColorResolver.resolve(it.color)
                        else
                            resources.getColor(R.color.black)

                        headerBackground.background?.setColorFilter(teamColor, PorterDuff.Mode.SRC_ATOP)
                        collapsingToolbar.setBackgroundColor(teamColor)
                        collapsingToolbar.setContentScrimColor(teamColor)
                    }

                    newsColorData.text?.let {
                        val textColor = if (it.color != null)
                            ColorResolver.resolveText(it.color, it.invert)
                        else
                            resources.getColor(R.color.white)

                        // Badges get the text color as background and the team color as text color
                        if (it.invert != null) {
                            shirtNumberText.apply {
                                background.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
                                newsColorData.team?.color?.let { teamColor ->
                                    setTextColor(ColorResolver.resolve(teamColor))
                                }
                            }
                        }

                        if (it.invert != null) {
                            positionText.apply {
                                background.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
                                newsColorData.team?.color?.let { teamColor ->
                                    setTextColor(ColorResolver.resolve(teamColor))
                                }
                            }
                        }

                        playerNameText.setTextColor(textColor)
                        transferPriceText.setTextColor(textColor)
                        buyerName.setTextColor(textColor)
                        sellerName.setTextColor(textColor)
                        infoText.setTextColor(textColor)
                        detailsText.setTextColor(textColor)
                        transferIcon.setColorFilter(textColor)

                        // seller?.photo is also null when there is no seller, so the kickbase
                        // fallback drawable is tinted with the text color too.
                        metaData.let {
                            if (it.seller?.photo == null) {
                                sellerImage.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
                            }
                        }

                        // Same rule as the seller: buyer images without a photo, including the
                        // missing-buyer fallback, are tinted.
                        metaData.let {
                            if (it.buyer?.photo == null) {
                                buyerImage.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
                            }
                        }
                    }
                }

                // Uses the price format string with the price from MoneyFormatter.
                transferPriceText.text = String.format(
                    resources.getString(R.string.kb3_base_transfer_details__transfered_for),
                    MoneyFormatter.format(metaData.price)
                )
            }
        }
    }

    private fun openSellerProfile(metaData: NewsFeedMeta, view: View) {
        ProfileNavigator.openProfile(this, metaData.seller?.id)
    }

    private fun openBuyerProfile(metaData: NewsFeedMeta, view: View) {
        ProfileNavigator.openProfile(this, metaData.buyer?.id)
    }

    private fun openPlayerProfile(metaData: NewsFeedMeta, view: View) {
        PlayerNavigator.openPlayer(this, metaData.playerData?.id)
    }

    /**
     * Wires all views. It runs after the view models exist, and then asks the comments view model
     * to refresh.
     */
    override fun initUi() {
        binding.apply {
            backButton.setOnClickListener { onBackPressed() }

            // Once laid out, scroll the content down to its last child
            val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                // Waits until the scroll view has a real height, then removes itself so it runs
                // once. Delta is the distance from the current scroll position to the last child's
                // bottom plus bottom padding. Example: bottom 2000, padding 40, height 800,
                // scrollY 0 gives delta 1240.
                override fun onGlobalLayout() {
                    val nScrollViewHeight = scrollView.height
                    if (nScrollViewHeight > 0) {
                        scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val lastView = scrollView.getChildAt(scrollView.childCount - 1)
                        val lastViewBottom = lastView.bottom + scrollView.paddingBottom
                        val delta = lastViewBottom - nScrollViewHeight - scrollView.scrollY

                        scrollView.smoothScrollBy(0, delta)
                        scrollView.scrollBy(0, delta)
                    }
                }
            }

            scrollView.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)

            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            })
            commentsList.apply {
                layoutManager = LinearLayoutManager(this@BasePlayerDetailsActivity)
                addItemDecoration(SpacingItemDecoration(this@BasePlayerDetailsActivity, R.dimen.twenty_dp))
                adapter = commentsAdapter
                // Nested scrolling is off so the list scrolls as part of the outer scroll view
                // instead of on its own.
                isNestedScrollingEnabled = false
            }
            // A click on a comment's author opens that user's profile. The comment may be null,
            // and then a null id is passed.
            commentsAdapter.onUserClickListener = object : OnUserClickListener {
                override fun onUserClick(comment: FeedItemComment?) {
                    ProfileNavigator.openProfile(this@BasePlayerDetailsActivity, comment?.userId)
                }
            }
            commentInput.setOnTouchListener { v, event ->
                onCommentTouch(v, event)
            }
            sendCommentButton.setOnClickListener(::onSendComment)
            commentInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Swaps the send button's background between the empty and filled drawables on
                // every change, so it shows whether there is text to send.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    sendCommentButton.background = if (StringUtils.isEmpty(s.toString())) ViewUtils.getDrawable(this@BasePlayerDetailsActivity, R.drawable.ic_button_base_comment_empty)
                    else ViewUtils.getDrawable(this@BasePlayerDetailsActivity, R.drawable.ic_button_base_comment)
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }

        commentsViewModel.refresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBasePlayerDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Example: at densityDpi 480, the threshold is 480 × 1.73 = 830.4, truncated to 830.
        val metrics = resources.displayMetrics
        scrollThreshold = (metrics.densityDpi * 1.73).toInt()

        // View models must exist before readFeedItemFromIntent calls them.
        viewModel = ViewModelProvider(this).get(FeedItemViewModel::class.java)
        commentsViewModel = ViewModelProvider(this).get(CommentsViewModel::class.java)

        readFeedItemFromIntent()
        initUi()
        observeViewModels()

        trackFirebaseScreenEvent(AnalyticsScreen.BASE_TRANSFER_DETAILS, arrayOf<AnalyticsParam>(), true)
    }

    override fun onDestroy() {
        // The adapter is detached before super.onDestroy so the list drops its reference to it.
        binding.commentsList.adapter = null
        super.onDestroy()
    }

    /**
     * The toolbar back button also goes through this override.
     */
    override fun onBackPressed() {
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    companion object IntentFactory {

        /**
         * Stores the item under the key that readFeedItemFromIntent reads, so the two must stay
         * the same.
         */
        fun createIntent(context: Context, item: NewsFeedItem): Intent {
            val intent = Intent(context, BasePlayerDetailsActivity::class.java)
            intent.putExtra("key_feed_item", item)
            return intent
        }
    }
}
