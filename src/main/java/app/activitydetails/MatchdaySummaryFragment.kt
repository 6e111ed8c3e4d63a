/*
 * Shows a matchday summary: the top-placed user in a header, the other users in a horizontal
 * ranking list, and a comment thread. newInstance stores the league data and notification id in
 * the arguments. onViewCreated reads them back, hands the league to a fragment-scoped
 * ActivitiesViewModel and asks it to load the activity. Results arrive through LiveData observers
 * tied to the view lifecycle and are routed to the bind and show methods; errors go to
 * CrashReporter. The binding is non-null only between onCreateView and onDestroyView, and the
 * getBinding!! calls rely on that window.
 */
package app.activitydetails

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activities.ActivitiesViewModel
import api.response.EmptyResponse
import api.response.LeagueActivitiesActivityDetailsResponse
import api.response.LeagueActivityCommentsResponse
import app.util.ActivityTransitions
import app.util.bindCommentInput
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.LoadResult
import app.util.Success
import app.util.formatTimeAgo
import app.util.getDimenPixelSize
import app.util.intOrZero
import app.util.isCompactHeight
import app.util.onActivityBackPressed
import app.util.screenHeight
import app.util.setOnClickAction
import app.util.setTranslateAnimations
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.events.trackEvent
import app.feed.MatchdaySummaryRankingAdapter
import app.league.comments.CommentSendException
import app.model.ActivityFeedUser
import app.ui.binding.MatchdaySummaryBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.jalnetix.bundesliga.ui.ixteLor.teamCenter.TeamCenterActivity
import java.util.Locale

class MatchdaySummaryFragment : Fragment() {

    companion object {
        /**
         * The "notificationId" and "ld" keys must match the ones read in onViewCreated; a null
         * notificationId is stored as is and means no activity is loaded.
         */
        fun newInstance(leagueData: LeagueData, notificationId: String?): MatchdaySummaryFragment {
            val fragment = MatchdaySummaryFragment()
            val bundle = Bundle()
            bundle.putString("notificationId", notificationId)
            bundle.putParcelable("ld", leagueData)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; getBinding is a nullable alias, so its !!
     * callers throw if they run outside that span.
     */
    private var binding: MatchdaySummaryBinding? = null
    private val getBinding: MatchdaySummaryBinding? get() = binding

    private lateinit var viewModel: ActivitiesViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = MatchdaySummaryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Registered again on each resume, so the back action always routes to closeFragment while
        // this fragment is shown.
        activity?.onActivityBackPressed { closeFragment() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the loaded activity, comments and paging flags live as long
        // as the fragment, not the host activity.
        viewModel = ViewModelProvider(this).get(ActivitiesViewModel::class.java)
        trackEvent(TrackingScreen.ACTIVITY_DETAILS.eventName)

        setupRecyclerView()
        // Observers are attached before any load is started, so the first result is not missed.
        observeViewModel()

        // API 33 and later use the typed getParcelable; older versions fall back to the deprecated
        // untyped call.
        val leagueData: LeagueData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("ld", LeagueData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("ld")
        }
        // When the argument is missing, viewModel.league is left unchanged, yet bindCommentInput
        // and openTeamCenter still read it.
        leagueData?.let { viewModel.league = it }

        // Without a notification id no load is requested and the summary views keep their layout
        // defaults.
        arguments?.getString("notificationId")?.let { viewModel.loadActivity(it) }
        setupClickListeners()
    }

    // region Setup

    private fun setupRecyclerView() {
        getBinding!!.rankingRecyclerView.apply {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        }
        applyLayoutSizes()
    }

    private fun applyLayoutSizes() {
        val context = getBinding!!.root.context
        // A single check picks either the small or the large set of dimensions and laurel drawable
        // for the header.
        val isCompact = context.isCompactHeight(screenHeight())

        getBinding!!.apply {
            if (isCompact) {
                // These casts require the views to sit directly in a ConstraintLayout; another
                // parent would throw ClassCastException.
                laurelImageView.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                        context.getDimenPixelSize(R.dimen.base_section_detail_laurel_bottom_margin_small)
                    setImageResource(R.drawable.ic_laurel_small)
                }
                profileImageView.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = context.getDimenPixelSize(R.dimen.base_section_detail_image_size_small)
                        height = context.getDimenPixelSize(R.dimen.base_section_detail_image_size_small)
                    }
                }
                nameTextView.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).topMargin =
                        context.getDimenPixelSize(R.dimen.base_section_detail_name_top_margin_small)
                }
            } else {
                laurelImageView.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                        context.getDimenPixelSize(R.dimen.base_section_detail_laurel_bottom_margin_large)
                    setImageResource(R.drawable.ic_laurel_large)
                }
                profileImageView.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = context.getDimenPixelSize(R.dimen.base_section_detail_image_size_large)
                        height = context.getDimenPixelSize(R.dimen.base_section_detail_image_size_large)
                    }
                }
                nameTextView.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).topMargin =
                        context.getDimenPixelSize(R.dimen.base_section_detail_name_top_margin_large)
                }
            }

            // This is the distance from the title's top to the content's bottom, read from the
            // view bounds after the first layout pass. For example, bottom 900 and top 300 give
            // 600 for both minimum heights.
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removing the listener first makes the minimum heights get computed only
                    // once, on the first layout, instead of on every later layout change.
                    v.removeOnLayoutChangeListener(this)
                    val minHeight = (contentLayout.bottom - titleTextView.top)
                    contentLayout.minHeight = minHeight
                    appBarLayout.minimumHeight = minHeight
                }
            })
        }
    }

    private fun setupClickListeners() {
        (getBinding!!.backImageView).setOnClickAction { closeFragment() }
        // Tapping the background requests focus for the root layout, so focus can leave the
        // comment input.
        getBinding!!.rootLayout.setOnClickListener { it.requestFocus() }
    }

    // endregion

    // region View model

    private fun observeViewModel() {
        // Using the view lifecycle stops delivery after onDestroyView, which keeps the
        // getBinding!! calls in the callbacks from seeing null.
        val owner = viewLifecycleOwner

        viewModel.activityEvents.observe(owner) { onSummaryResult(it) }

        // Each userName emission calls bindCommentInput again with the current league, user id and
        // name; the last lambda loads further comments.
        viewModel.userName.observe(owner) { userName ->
            activity?.let { activity ->
                bindCommentInput(
                    viewModel.league,
                    getBinding!!.sendCommentsLayout.sendButtonImageView,
                    getBinding!!.sendCommentsLayout.inputEditText,
                    getBinding!!.commentsView,
                    getBinding!!.rootLayout,
                    viewModel.currentUserId,
                    userName,
                    activity,
                    getBinding!!.appBarLayout,
                    { commentText, commentId ->
                        viewModel.sendComment(commentText, commentId)
                    },
                    {
                        // Skipped while a load is flagged as running; a null feedItemId is passed
                        // as an empty id.
                        if (!viewModel.isLoading) viewModel.loadComments(viewModel.feedItemId ?: "")
                    }
                )
            }
        }

        viewModel.comments.observe(owner) { onCommentsResult(it) }
        // Each result is paired with the id of the comment it belongs to, so the matching entry in
        // commentsView can be updated.
        viewModel.commentSendResult.observe(owner) { (result, commentId) ->
            onSendCommentResult(result, commentId)
        }
    }

    private fun onSummaryResult(result: LoadResult<LeagueActivitiesActivityDetailsResponse>) {
        when (result) {
            is Success -> bindMatchdaySummary(result.data)
            is ErrorResult -> handleError(result.error)
        }
    }

    private fun onCommentsResult(result: LoadResult<LeagueActivityCommentsResponse>) {
        when (result) {
            is Success -> showComments(result.data)
            is ErrorResult -> handleError(result.error)
        }
    }

    private fun onSendCommentResult(result: LoadResult<EmptyResponse>, sentCommentId: String) {
        when (result) {
            is Success -> handleSendComment(result.data, sentCommentId)
            is ErrorResult -> showCommentError(result.error, sentCommentId)
        }
    }

    // endregion

    // region Bind data

    private fun bindMatchdaySummary(data: LeagueActivitiesActivityDetailsResponse) {
        // A response without details returns early and leaves every view untouched.
        val details = data.data ?: return

        getBinding!!.apply {
            // formatDay pads single digits: day 7 gives "07", day 12 gives "12", and a null day
            // becomes 0 and shows "00".
            summaryNumberTextView.text = details.day.intOrZero().formatDay()

            details.usersByPlacement?.let { rankings ->
                rankings.firstOrNull()?.let { topUser ->
                    nameTextView.text = topUser.userName
                    // A null points value shows as 0 followed by the short points label.
                    pointsTextView.text = "${topUser.points.intOrZero()} ${getString(R.string.matchday_summary__points_short)}"
                    ImageUrlUtils.getManagerAvatarUrl(topUser.userId).let { imageUrl ->
                        ImageLoader.loadImageOrPlaceholder(imageUrl, profileImageView, R.drawable.manager_placeholder)
                    }
                    // Only the first placement drives the header; tapping it opens that user's
                    // team center for this matchday.
                    matchdaySummaryHeaderLayout.setOnClickAction {
                        openTeamCenter(topUser.userId, details.day)
                    }
                }
            }

            // With a blank or missing dateTime the "updated" text keeps whatever it showed before.
            if (!data.dateTime.isNullOrBlank()) {
                root.context.let { context ->
                    updatedDateTimeTextView.text = context.formatTimeAgo(data.dateTime)
                }
            }
        }

        // Everyone after the matchday winner
        val usersList: List<ActivityFeedUser> = details.usersByPlacement?.takeIf { it.isNotEmpty() }
            ?.subList(1, details.usersByPlacement!!.size)
            ?: emptyList()
        // For placements [A, B, C] the header shows A and the adapter gets [B, C]; a single
        // placement, an empty list or null all give an empty list. A row tap opens the team center
        // with that row's id.
        getBinding!!.rankingRecyclerView.adapter = MatchdaySummaryRankingAdapter(usersList) { openTeamCenter(it, details.day) }

        // A null day falls back to 1 here, while the summary number above shows "00" for the same
        // case.
        getBinding!!.titleTextView.text = String.format(
            Locale.getDefault(),
            getString(R.string.matchday_number__long),
            details.day ?: 1
        )
    }

    // endregion

    // region Navigation

    private fun openTeamCenter(managerId: String?, matchDay: Int?) {
        ActivityTransitions.startWithTransition(
            activity,
            TeamCenterActivity.createIntent(
                from = requireContext(),
                screenData = ScreenData(
                    competitionId = viewModel.league.competitionId,
                    leagueId = viewModel.league.leagueId,
                    matchDay = matchDay,
                    managerId = managerId,
                    section = NavigationSection.MANAGER.section
                )
            )
        )
    }

    @Suppress("DEPRECATION")
    private fun closeFragment() {
        // Does nothing once detached. commitAllowingStateLoss lets the removal run even after
        // state was saved, at the cost of losing it if that state is restored.
        activity?.let { activity ->
            (activity as? HomeActivity)?.showBottomNavigation()
            activity.supportFragmentManager
                .beginTransaction()
                .setTranslateAnimations()
                .remove(this)
                .commitAllowingStateLoss()
        }
    }

    private fun handleError(error: Throwable?) {
        // A null error is ignored; otherwise it is only reported, and nothing is shown to the
        // user.
        error?.let { CrashReporter.e(it) }
    }

    // endregion

    // region Formatting

    private fun Int.formatDay(): String = if (this >= 10) toString() else "0$this"

    // endregion

    // region Comment Sending

    private fun showCommentError(error: Throwable?, commentId: String) {
        // Marks the comment as not sent in commentsView before reporting the cause.
        getBinding!!.commentsView.setCommentSent(commentId, false)
        handleError(error)
    }

    private fun handleSendComment(data: EmptyResponse, sentCommentId: String) {
        // Success needs both errorCode 0 and an empty message; for example code 0 with message "x"
        // counts as a failure and reports "0: x".
        if (data.errorCode == 0 && data.errorMessage.length <= 0) {
            getBinding!!.commentsView.setCommentSent(sentCommentId, true)
        } else {
            showCommentError(CommentSendException("${data.errorCode}: ${data.errorMessage}"), sentCommentId)
        }
    }

    private fun showComments(data: LeagueActivityCommentsResponse) {
        // The count is updated even when the page carries no comments; a null count shows 0.
        getBinding!!.commentsView.setCommentCount(data.countOfComments.intOrZero())
        // A null or empty list leaves the comments already shown in place.
        data.comments?.takeIf { it.size > 0 }?.let { comments ->
            getBinding!!.commentsView.setComments(comments)
            // isLoading is reset only for a page of at least 10 comments; a smaller page leaves it
            // as it was, and the load-more callback skips loading while it is true.
            if (comments.size >= 10) {
                viewModel.isLoading = false
            }
        }
    }

    // endregion

}
