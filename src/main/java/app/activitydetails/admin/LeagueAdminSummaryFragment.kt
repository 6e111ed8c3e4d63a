/*
 * Shows the details of one league admin activity together with its comment thread. The fragment
 * reads a league and a notification id from its arguments, hands them to its own
 * ActivitiesViewModel and asks it to load the activity. It then reacts to the view model's
 * LiveData: event details fill the header and either a reset description or a list of changed
 * settings, comment batches fill the comments view, and send results mark each pending comment.
 * The comment input is wired up only once a user name arrives. The back arrow and the activity's
 * back press both remove this fragment.
 */
package app.activitydetails.admin

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import activities.ActivitiesViewModel
import api.response.EmptyResponse
import api.response.LeagueActivitiesActivityDetailsResponse
import api.response.LeagueActivityCommentsResponse
import app.util.bindCommentInput
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.LoadResult
import app.util.Success
import app.util.formatTimeAgo
import app.util.getDimenPixelSize
import app.util.intOrZero
import app.util.makeGone
import app.util.makeVisible
import app.util.onActivityBackPressed
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.setTranslateAnimations
import app.enums.TrackingScreen
import app.events.trackEvent
import app.league.comments.CommentSendException
import app.model.ActivityFeedItemDetailsData
import app.model.NotificationType
import app.model.ResetType
import app.ui.binding.LeagueAdminSummaryFragmentBinding

class LeagueAdminSummaryFragment : Fragment() {

    companion object {
        /**
         * Stores the league under "ld" and the notification id under "notificationId".
         * onViewCreated reads back these same keys. A null notification id is stored as-is, and
         * then no activity is requested.
         */
        fun newInstance(leagueData: LeagueData, notificationId: String?): LeagueAdminSummaryFragment =
            LeagueAdminSummaryFragment().apply {
                arguments = Bundle().apply {
                    putString("notificationId", notificationId)
                    putParcelable("ld", leagueData)
                }
            }
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: LeagueAdminSummaryFragmentBinding? = null

    /**
     * Throws if called outside that window. The observers below use viewLifecycleOwner, so they
     * stop before the binding is cleared.
     */
    private fun getBinding(): LeagueAdminSummaryFragmentBinding = _binding!!

    /**
     * Assigned in onViewCreated and scoped to this fragment, so each new instance gets its own
     * view model.
     */
    private lateinit var viewModel: ActivitiesViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LeagueAdminSummaryFragmentBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume, so the activity's back press runs removeFragment while
        // this screen is shown.
        activity?.onActivityBackPressed {
            removeFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(ActivitiesViewModel::class.java)
        trackEvent(TrackingScreen.ACTIVITY_DETAILS.eventName)
        // Observers are attached before the league is set and before the activity load is
        // requested.
        observeViewModel()
        // API 33 (TIRAMISU) has the typed getParcelable overload; older versions fall back to the
        // deprecated untyped one.
        val leagueData: LeagueData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                "ld",
                LeagueData::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("ld")
        }
        // If the argument is missing, viewModel.league keeps whatever value it already had.
        leagueData?.let { viewModel.league = it }
        // Without a notification id nothing is loaded, and the views keep their layout defaults.
        arguments?.getString("notificationId")
            ?.let { viewModel.loadActivity(it) }
        setupListeners()
    }

    private fun setupListeners() {
        getBinding().backImageView.setOnClickAction {
            removeFragment()
        }
        // Tapping the background moves focus to the parent layout, which takes it off the comment
        // input.
        getBinding().parentLayout.setOnClickListener {
            it.requestFocus()
        }
    }

    private fun observeViewModel() {
        viewModel.activityEvents.observe(viewLifecycleOwner, ::handleEventResult)
        // Each userName emission binds the comment input again, using the latest name and the
        // current league and user id.
        viewModel.userName.observe(viewLifecycleOwner) {
            activity?.let { safeActivity ->
                bindCommentInput(
                    viewModel.league,
                    getBinding().sendCommentsLayout.sendButtonImageView,
                    getBinding().sendCommentsLayout.inputEditText,
                    getBinding().commentsView,
                    getBinding().parentLayout,
                    viewModel.currentUserId,
                    it,
                    safeActivity,
                    getBinding().appBarLayout,
                    { comment, commentId ->
                        viewModel.sendComment(
                            comment,
                            commentId
                        )
                    },
                    {
                        // Blocks a new comments request while isLoading is set. This fragment
                        // clears the flag only in showComments.
                        if (!viewModel.isLoading) {
                            viewModel.loadComments(viewModel.feedItemId.orEmpty())
                        }
                    }
                )
            }
        }
        viewModel.comments.observe(viewLifecycleOwner, ::handleCommentsResult)
        // Each result is paired with the id of the comment it belongs to, so the right pending
        // comment is marked.
        viewModel.commentSendResult.observe(viewLifecycleOwner) { (result, commentId) ->
            handleSendResult(result, commentId)
        }
    }

    private fun handleCommentsResult(result: LoadResult<LeagueActivityCommentsResponse>) {
        // Only Success and ErrorResult are handled; any other LoadResult state does nothing.
        when (result) {
            is Success -> showComments(result.data)
            is ErrorResult -> logError(result.error)
        }
    }

    private fun handleSendResult(result: LoadResult<EmptyResponse>, commentId: String) {
        when (result) {
            is Success -> handleSendSuccess(result.data, commentId)
            is ErrorResult -> handleSendError(result.error, commentId)
        }
    }

    private fun showComments(data: LeagueActivityCommentsResponse) {
        // A null count is shown as 0.
        getBinding().commentsView.setCommentCount(data.countOfComments.intOrZero())
        val comments = data.comments
        // A null or empty list leaves the comments already shown untouched, but the count is still
        // updated.
        if (comments?.isNotEmpty() == true) {
            getBinding().commentsView.setComments(comments)
            // A batch of 10 or more, e.g. 10, clears isLoading so the load callback may ask again.
            // A batch of 9 leaves the flag as it was.
            if (comments.size >= 10) {
                viewModel.isLoading = false
            }
        }
    }

    private fun handleEventResult(result: LoadResult<LeagueActivitiesActivityDetailsResponse>) {
        when (result) {
            is Success -> bindEventData(result.data)
            is ErrorResult -> logError(result.error)
        }
    }

    private fun removeFragment() {
        // commitAllowingStateLoss lets the removal run even after the activity has saved its
        // state. In that case the removal may not survive a state restore.
        activity?.let {
            it.supportFragmentManager
                ?.beginTransaction()
                ?.setTranslateAnimations()
                ?.remove(this)
                ?.commitAllowingStateLoss()
        }
    }

    private fun handleSendError(error: Throwable?, commentId: String) {
        // Marks the pending comment as not sent before the error is logged.
        getBinding().commentsView.setCommentSent(commentId, false)
        logError(error)
    }

    private fun handleSendSuccess(data: EmptyResponse, commentId: String) {
        // A successful response can still carry a server error. Any nonzero errorCode or non-empty
        // errorMessage counts as failure. For example, code 3 becomes a CommentSendException
        // reading "3: " followed by the message.
        if (data.errorCode != 0 || data.errorMessage.length > 0) {
            handleSendError(
                CommentSendException("${data.errorCode}: ${data.errorMessage}"),
                commentId
            )
        } else {
            getBinding().commentsView.setCommentSent(commentId, true)
        }
    }

    private fun logError(error: Throwable?) {
        // Null errors are dropped without logging.
        if (error != null) {
            CrashReporter.logException(error)
        }
    }

    /**
     * Builds one row per changed setting, always in this order: squad limit, club limit,
     * achievement bonus. Counts go through intOrZero, so null and 0 count as equal. For example,
     * maxPlayersPerUser 15 and newMaxPlayersPerUser 18 give a row showing "15" and "18".
     */
    private fun buildAdminEvents(
        content: ActivityFeedItemDetailsData
    ): ArrayList<LeagueAdminEventItem> {
        val list = arrayListOf<LeagueAdminEventItem>()

        if (content.maxPlayersPerUser.intOrZero() != content.newMaxPlayersPerUser.intOrZero()) {
            list.add(
                LeagueAdminEventItem(
                    label = getString(R.string.activities_details__admin_settings__squad_limit),
                    oldValue = content.maxPlayersPerUser.intOrZero().toString(),
                    newValue = content.newMaxPlayersPerUser.intOrZero().toString()
                )
            )
        }

        if (content.maxPlayersFromTeam.intOrZero() != content.newMaxPlayersFromTeam.intOrZero()) {
            list.add(
                LeagueAdminEventItem(
                    label = getString(R.string.activities_details__admin_settings__club_limit),
                    oldValue = content.maxPlayersFromTeam.intOrZero().toString(),
                    newValue = content.newMaxPlayersFromTeam.intOrZero().toString()
                )
            )
        }

        // The flags are compared as-is, so null against false counts as a change. The row carries
        // only the new flag and no old or new text.
        if (content.achievementBonusDisabled != content.newAchievementBonusDisabled) {
            list.add(
                LeagueAdminEventItem(
                    label = getString(R.string.activities_details__admin_settings__achievement),
                    achievementBonusDisabled = content.newAchievementBonusDisabled
                )
            )
        }
        return list
    }

    private fun bindEventData(data: LeagueActivitiesActivityDetailsResponse) {
        // With null data nothing is bound, but updateBottomSpacing still runs.
        data.data?.let {
            with(getBinding()) {
                ImageLoader.loadLeagueIcon(
                    eventProfileImageView,
                    it.leagueImageUrl,
                    root.context.getDimenPixelSize(R.dimen.app_half_margin)
                )
                // A null or blank dateTime leaves the timestamp view as it was.
                if (data.dateTime?.isNotBlank() == true) {
                    updatedDateTimeTextView.text =
                        root.context.formatTimeAgo(data.dateTime)
                }
                // Reset events show the same title in both the user name and title views, and they
                // hide the settings list.
                if (data.type == NotificationType.AdminReset.type) {
                    eventImageView.setImageResource(R.drawable.ic_activity_reset)
                    // Any reset type other than TEAM_RESET gets the league reset texts.
                    val (textResIdTitle, textResIdDescription) = if (it.leagueResetType == ResetType.TEAM_RESET.type) {
                        R.string.activities_details__team_reset__title to
                                R.string.activities_details__team_reset__description
                    } else {
                        R.string.activities_details__league_reset__title to
                                R.string.activities_details__league_reset__description
                    }
                    eventUserNameTextView.text = getString(textResIdTitle)
                    titleTextView.text = getString(textResIdTitle)
                    eventDescriptionTextView.text = getString(textResIdDescription)
                    leagueAdminEventsList.makeGone()
                    // let and with are inline, so this returns from bindEventData itself and skips
                    // updateBottomSpacing for reset events.
                    return
                } else {
                    val list = buildAdminEvents(it)
                    // With no changed settings, the list keeps the visibility it has in the
                    // layout.
                    if (list.isNotEmpty()) {
                        leagueAdminEventsList.apply {
                            makeVisible()
                            val dividerItemDecoration = MaterialDividerItemDecoration(
                                context,
                                DividerItemDecoration.VERTICAL
                            )
                            dividerItemDecoration.dividerColor =
                                resolveColor(context, R.color.kb4_low_contrast)
                            dividerItemDecoration.dividerThickness =
                                context.getDimenPixelSize(R.dimen.separator_line_height)
                            addItemDecoration(dividerItemDecoration)
                            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                            // A new adapter replaces any earlier list on each bind.
                            adapter = AdminEventsAdapter(list)
                        }
                    }
                }
            }
        }
        updateBottomSpacing()
    }

    private fun updateBottomSpacing() {
        // Uses the current laid-out positions. For example, a content bottom of 900 px and a
        // description bottom of 600 px give a minimum height of 300 px.
        val heightOfView =
            getBinding().contentLayout.bottom - getBinding().eventDescriptionTextView.bottom
        // Minimum height covers the space from the description down to the end of the content
        getBinding().appBarLayout.minimumHeight = heightOfView
    }
}
