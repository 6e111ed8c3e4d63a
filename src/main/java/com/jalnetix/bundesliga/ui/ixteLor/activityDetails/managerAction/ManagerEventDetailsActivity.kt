/*
 * Shows one manager event from a league activity feed together with its paged comment thread.
 * onCreate inflates the layout, sizes the profile image, wires clicks and registers LiveData
 * observers on ActivitiesViewModel, then reads the league and feed item id from the intent and
 * asks the view model to load the activity. A loaded activity response goes to
 * viewModel.handleEvent, and view data arriving on eventLiveData is drawn by one of two bind
 * methods that share bindEventDetails. The user name emission sets up the comment input, and
 * comment pages and send results update the comments view. The bound manager id is kept in
 * viewModel.label so that image taps can open that manager's profile.
 */
package com.jalnetix.bundesliga.ui.ixteLor.activityDetails.managerAction

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.LoadResult
import app.util.Success
import app.util.bindCommentInput
import app.util.formatTimeAgo
import app.util.getDimenPixelSize
import app.util.isCompactHeight
import app.util.makeGone
import app.util.onActivityBackPressed
import app.util.screenHeight
import app.util.setOnClickAction
import app.util.showToast
import app.util.intOrZero
import app.util.toErrorData
import app.util.toMessage
import api.response.EmptyResponse
import api.response.LeagueActivitiesActivityDetailsResponse
import api.response.LeagueActivityCommentsResponse
import app.events.trackEvent
import app.league.comments.CommentSendException
import app.league.detail.EventDetailViewData
import app.league.detail.LeagueEventDetailViewData
import app.league.detail.UserUnlockedEventDetailViewData
import app.ui.binding.ActivityManagerEventDetailsBinding
import activities.ActivitiesViewModel
import app.enums.NavigationSection
import app.enums.TrackingScreen
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.managerProfile.ManagerProfileDetailsActivity

class ManagerEventDetailsActivity : AppCompatActivity() {

    companion object Launcher {
        /**
         * Stores the league under "ld" and the feed item id under "FEED_ITEM_ID", the same keys
         * onCreate reads back. The cast selects the Parcelable overload of putExtra, which
         * getParcelableExtra in onCreate then reads.
         */
        fun createIntent(from: Context, leagueData: LeagueData, feedItemId: String): Intent {
            return Intent(from, ManagerEventDetailsActivity::class.java).apply {
                putExtra("ld", leagueData as Parcelable)
                putExtra("FEED_ITEM_ID", feedItemId)
            }
        }
    }

    /**
     * Scoped to this activity through ViewModelProvider in onCreate; its league, label, isLoading
     * and feedItemId are read and written by several methods here.
     */
    lateinit var viewModel: ActivitiesViewModel
    private lateinit var binding: ActivityManagerEventDetailsBinding

    private fun observeViewModel() {
        // The !! here and on comments makes a null emission throw NullPointerException instead of
        // being skipped.
        viewModel.activityEvents.observe(this) { onCommentResult(it!!) }
        viewModel.eventLiveData.observe(this) { onEventAction(it) }
        // Runs on every userName emission, so each new name binds the comment input again.
        viewModel.userName.observe(this) { setupCommentsView(it) }
        viewModel.comments.observe(this) { onCommentsResult(it!!) }
        viewModel.commentSendResult.observe(this) { onSentCommentResult(it) }
    }

    private fun onCommentResult(result: LoadResult<LeagueActivitiesActivityDetailsResponse>) = handleCommentResult(result)

    /**
     * Only these two view data types are bound. null and any other EventDetailViewData leave the screen
     * unchanged.
     */
    private fun onEventAction(it: EventDetailViewData?) {
        when (it) {
            is LeagueEventDetailViewData -> bindEventData(it)
            is UserUnlockedEventDetailViewData -> bindUnlockedEventData(it)
        }
    }

    /**
     * Sending goes through sendComment, and scrolling the comments view asks for the next page
     * through onCommentsRequested.
     */
    private fun setupCommentsView(it: String) {
        bindCommentInput(
            leagueData = viewModel.league,
            sendButtonImageView = binding.sendCommentsBinding.sendButtonImageView,
            inputEditText = binding.sendCommentsBinding.inputEditText,
            commentsView = binding.commentsView,
            parentView = binding.layoutRoot,
            userId = viewModel.currentUserId,
            userName = it,
            activity = this,
            collapsibleToolbar = binding.appBarLayout,
            onCommentClicked = { comment, commentId -> sendComment(comment, commentId) },
            onScrolled = { onCommentsRequested() }
        )
    }

    private fun sendComment(comment: String, commentId: String) {
        viewModel.sendComment(comment, commentId)
    }

    private fun onCommentsRequested() {
        // isLoading works as the paging guard: showComments sets it back to false only when a page
        // of at least 10 comments arrives.
        if (!viewModel.isLoading) {
            // A null feedItemId does not stop the request; the empty string is passed instead.
            val fid = viewModel.feedItemId ?: ""
            viewModel.loadComments(fid)
        }
    }

    private fun onCommentsResult(result: LoadResult<LeagueActivityCommentsResponse>) = handleCommentsLoaded(result)

    private fun onSentCommentResult(it: Pair<LoadResult<EmptyResponse>, String>) = handleSentComment(it.first, it.second)

    private fun navigateBack() {
        ActivityTransitions.closeWithTransition(this)
    }

    /**
     * Despite its name, this handles the activity details load: a success hands the response to
     * viewModel.handleEvent, an error is shown, and any other LoadResult is ignored.
     */
    private fun handleCommentResult(result: LoadResult<LeagueActivitiesActivityDetailsResponse>) {
        if (result is Success<LeagueActivitiesActivityDetailsResponse>) {
            viewModel.handleEvent(result.data)
        } else if (result is ErrorResult) {
            showError(result.error)
        }
    }

    private fun onCommentFailed(error: Throwable?, commentId: String) {
        // Marks the pending comment as not sent so the comments view can show it as failed.
        binding.commentsView.setCommentSent(commentId, false)
        showError(error)
    }

    private fun onCommentPosted(data: EmptyResponse, sentCommentId: String) {
        // A response counts as posted only when errorCode is 0 and errorMessage is empty;
        // errorCode 5 with message "x" fails with the text "5: x".
        if (data.errorCode == 0 && data.errorMessage.length <= 0) binding.commentsView.setCommentSent(sentCommentId, true)
        else onCommentFailed(CommentSendException("${data.errorCode}: ${data.errorMessage}"), sentCommentId)
    }

    private fun showError(error: Throwable?) {
        // A null error does nothing: no crash report and no toast.
        error?.let {
            CrashReporter.e(it)
            showToast(toMessage(toErrorData(it)))
        }
    }

    private fun handleCommentsLoaded(result: LoadResult<LeagueActivityCommentsResponse>) {
        if (result is Success<LeagueActivityCommentsResponse>) {
            showComments(result.data)
        } else if (result is ErrorResult) {
            showError(result.error)
        }
    }

    private fun showComments(data: LeagueActivityCommentsResponse) {
        // The count is updated even when the page holds no comments.
        binding.commentsView.setCommentCount(data.countOfComments.intOrZero())
        // A null or empty list is turned into null, so the shown comments stay unchanged.
        data.comments?.let { comments ->
            if (comments.size <= 0) null
            else comments
        }?.let { comments ->
            binding.commentsView.setComments(comments)
            // A full page (10 or more) re-enables loading. A page of 7 leaves isLoading as it was,
            // so if it is still true, further scrolling requests nothing.
            if (comments.size >= 10) viewModel.isLoading = false
        }
    }

    private fun handleSentComment(result: LoadResult<EmptyResponse>, sentCommentId: String) {
        // Results other than Success and ErrorResult are ignored, and the comment keeps its
        // pending state.
        when (result) {
            is Success -> onCommentPosted(result.data, sentCommentId)
            is ErrorResult -> onCommentFailed(result.error, sentCommentId)
        }
    }

    private fun openManagerProfile(managerId: String?) {
        // A null or blank id, such as the empty label stored for an event without a manager, opens
        // nothing.
        if (managerId != null && !managerId.isBlank()) {
            val competitionId = viewModel.league.competitionId
            val leagueId = viewModel.league.leagueId
            // The profile screen is told it was opened from the manager section.
            val fromSection = NavigationSection.MANAGER.section
            val intent = ManagerProfileDetailsActivity.createIntent(
                this, ScreenData(
                    competitionId = competitionId,
                    leagueId = leagueId,
                    managerId = managerId,
                    fromSection = fromSection
                )
            )
            ActivityTransitions.startWithTransition(this, intent)
        }
    }

    private fun updateImageLayout() {
        // Compact height picks the large image size and large top margin; other heights get the
        // small pair.
        val isCompact = isCompactHeight(screenHeight())

        // The layout params are changed in place, and this runs in onCreate before the first
        // layout pass, which then uses the new values.
        if (isCompact) {
            (binding.eventProfileImageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.height = getDimenPixelSize(R.dimen.base_section_detail_image_size_large)
                this.width = getDimenPixelSize(R.dimen.base_section_detail_image_size_large)
            }
            (binding.eventProfileImageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = getDimenPixelSize(R.dimen.activities_section_manager_event_top_margin_large)
            }
        } else {
            (binding.eventProfileImageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.height = getDimenPixelSize(R.dimen.base_section_detail_image_size_small)
                this.width = getDimenPixelSize(R.dimen.base_section_detail_image_size_small)
            }
            (binding.eventProfileImageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = getDimenPixelSize(R.dimen.activities_section_manager_event_top_margin_small)
            }
        }
    }

    private fun setupClickListeners() {
        // The toolbar back arrow and the system back action both close through navigateBack with a
        // transition.
        binding.backImageView.setOnClickAction { onBackClicked() }
        onActivityBackPressed { onCloseClicked() }
        binding.eventProfileImageView.setOnClickAction { onProfileImageClicked() }
        binding.eventImageView.setOnClickAction { onEventImageClicked() }
    }

    private fun onBackClicked() = navigateBack()

    private fun onCloseClicked() = navigateBack()

    /**
     * viewModel.label holds the manager id written by bindEventDetails, so both image taps open
     * the manager of the event last bound.
     */
    private fun onProfileImageClicked() = openManagerProfile(viewModel.label)

    private fun onEventImageClicked() {
        openManagerProfile(viewModel.label)
    }

    /**
     * Shared by both event types: it stores the manager id and fills the fields both types show.
     */
    private fun bindEventDetails(
        managerId: String?,
        urlManagerImage: String?,
        leagueEventImageResource: Int,
        managerName: String?,
        descriptionText: String?,
        lastUpdatedAt: String?,
        collapsedTitle: String?
    ) {
        // orEmpty turns a null id into an empty string, which openManagerProfile then treats as
        // blank.
        viewModel.label = managerId.orEmpty()
        // Both event types hide the additional detail text.
        ImageLoader.loadImageOrPlaceholder(
            photoUrl = urlManagerImage,
            imageView = binding.eventProfileImageView,
            placeholderImage = R.drawable.manager_placeholder
        )
        binding.eventImageView.setImageResource(leagueEventImageResource)
        binding.eventUserNameTextView.text = managerName
        binding.eventDescriptionTextView.text = descriptionText
        // A null timestamp clears the text instead of keeping an old value.
        binding.updatedDateTimeTextView.text = lastUpdatedAt?.let { formatTimeAgo(it) }
        binding.eventAdditionalDetailTextView.makeGone()
        binding.titleTextView.text = collapsedTitle
        // Uses the views' current positions after the detail text is hidden; a content bottom of
        // 800 and a detail text bottom of 600 give a minimum height of 200.
        binding.contentLayout.minHeight =
            binding.contentLayout.bottom - binding.eventAdditionalDetailTextView.bottom
    }

    private fun bindEventData(eventData: LeagueEventDetailViewData) {
        // The collapsed toolbar title joins manager name and description with one space.
        val detailTitle = "${eventData.managerName} ${eventData.descriptionText}"
        // Only the unlocked event fills the side layouts.
        binding.layoutEventDetailLeft.makeGone()
        binding.layoutEventDetailRight.makeGone()

        bindEventDetails(
            managerId = eventData.managerId,
            urlManagerImage = eventData.urlManagerImage,
            leagueEventImageResource = eventData.leagueEventImageResource,
            managerName = eventData.managerName,
            descriptionText = eventData.descriptionText,
            lastUpdatedAt = eventData.lastUpdatedAt,
            collapsedTitle = detailTitle
        )
    }

    private fun bindUnlockedEventData(eventData: UserUnlockedEventDetailViewData) {
        // The side labels are filled with the unlocked texts, and the total managers count is
        // hidden.
        binding.leftLabelTextView.setText(getString(R.string.activities__manager_unlocked))
        binding.extraDetailLabelTextView.setText(getString(R.string.activity_user_unlocked_event_detail_match_day_rank_label))
        binding.totalNoOfManagersTextView.makeGone()
        // The number text shows totalPoints through the activity_points_format string, and the
        // extra detail shows the placement number as plain text.
        val totalPointsText = getString(R.string.activity_points_format, eventData.totalPoints)
        binding.numberOfManagersTextView.setText(totalPointsText)
        binding.extraDetailTextView.setText(eventData.placement.toString())

        // The collapsed title is the fixed unlocked text, not the manager name.
        val detailTitle = getString(R.string.activities__manager_unlocked)

        bindEventDetails(
            managerId = eventData.managerId,
            urlManagerImage = eventData.urlManagerImage,
            leagueEventImageResource = eventData.leagueEventImageResource,
            managerName = eventData.managerName,
            descriptionText = eventData.descriptionText,
            lastUpdatedAt = eventData.lastUpdatedAt,
            collapsedTitle = detailTitle
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be set before updateImageLayout and setupClickListeners, which both read
        // it.
        binding = ActivityManagerEventDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model must exist before observeViewModel registers its observers.
        viewModel = ViewModelProvider(this).get(ActivitiesViewModel::class.java)

        trackEvent(TrackingScreen.ACTIVITY_DETAILS.eventName)

        updateImageLayout()
        setupClickListeners()
        observeViewModel()

        // From API 33 the typed getParcelableExtra is used; older versions fall back to the
        // deprecated untyped form.
        val ld = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent?.getParcelableExtra("ld", LeagueData::class.java)
        else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<LeagueData>("ld")
        }
        // Without "ld" extra, viewModel.league keeps whatever value the view model already has.
        ld?.let {
            viewModel.league = it
        }

        // Without a feed item id no activity is loaded and the event views stay unbound.
        intent?.extras?.getString("FEED_ITEM_ID")?.let {
            viewModel.loadActivity(it)
        }
    }
}
