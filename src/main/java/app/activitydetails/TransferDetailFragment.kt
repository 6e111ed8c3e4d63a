/*
 * Shows one league transfer activity: the player, seller, buyer, price, an optional declined offer
 * and a comment thread. The fragment reads league data and a notification id from its arguments,
 * stores the league on the ActivitiesViewModel and asks it to load the activity. Results come back
 * through four LiveData streams observed with the view lifecycle. Binding the details copies the
 * player, buyer and seller ids into view-model fields, which the click handlers later read to open
 * profile screens. Comment sending and paging go through bindCommentInput, while this class marks
 * comments as sent or failed and logs errors.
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
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.managerProfile.ManagerProfileDetailsActivity
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import de.hdodenhof.circleimageview.CircleImageView
import api.response.EmptyResponse
import api.response.LeagueActivitiesActivityDetailsResponse
import api.response.LeagueActivityCommentsResponse
import app.util.ActivityTransitions
import app.util.bindCommentInput
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.BudgetFormatter
import app.util.LoadResult
import app.util.Success
import app.util.formatTimeAgo
import app.util.isCompactHeight
import app.util.screenHeight
import app.util.getDimenPixelSize
import app.util.intOrZero
import app.util.makeGone
import app.util.makeVisible
import app.util.onActivityBackPressed
import app.util.setColoredSpan
import app.util.setOnClickAction
import app.util.setTranslateAnimations
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.events.trackEvent
import app.league.comments.CommentSendException
import app.ui.binding.TransferSummaryBinding
import activities.ActivitiesViewModel

class TransferDetailFragment : Fragment() {

    /**
     * Assigned first in onViewCreated, before the observers and click handlers that read it are
     * installed.
     */
    private lateinit var viewModel: ActivitiesViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: TransferSummaryBinding? = null

    private val binding: TransferSummaryBinding
        get() = _binding!!

    companion object {
        /**
         * The keys "ld" and "notificationId" must match those read in onViewCreated; a null
         * notificationId is stored as is, and then no activity is loaded.
         */
        fun newInstance(leagueData: LeagueData, notificationId: String?) = TransferDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("ld", leagueData)
                putString("notificationId", notificationId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TransferSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view tree, because the fragment instance can outlive its view.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Set again on each resume, so that back while this fragment is shown calls
        // removeFragment.
        activity?.onActivityBackPressed { removeFragment() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this scopes the view model to the fragment, not to the host activity.
        viewModel = ViewModelProvider(this).get(ActivitiesViewModel::class.java)
        trackEvent(TrackingScreen.ACTIVITY_DETAILS.eventName)
        applyTopMargin()
        observeViewModel()
        setupClickListeners()

        // API 33 and later use the typed getParcelable, and older releases use the deprecated
        // form; without "ld" the view model keeps its previous league.
        val ld =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                arguments?.getParcelable("ld", LeagueData::class.java)
            else @Suppress("DEPRECATION") arguments?.getParcelable<LeagueData>("ld")
        if (ld != null) viewModel.league = ld

        val notificationId = arguments?.getString("notificationId")
        // Loading starts only when an id was passed; without one, no details arrive and the views
        // stay as inflated.
        if (notificationId != null) viewModel.loadActivity(notificationId)
    }

    /**
     * Uses the small top margin on compact-height screens and the large one otherwise; the cast
     * needs the image container to sit in a ConstraintLayout.
     */
    private fun applyTopMargin() {
        val ctx = binding.root.context
        val m =
            if (ctx.isCompactHeight(screenHeight())) R.dimen.base_section_detail_common_transfer_image_top_margin_small
            else R.dimen.base_section_detail_common_transfer_image_top_margin_large
        (binding.transferPlayerImageContainer.layoutParams as ConstraintLayout.LayoutParams)
            .topMargin = ctx.getDimenPixelSize(m)
    }

    /**
     * Observers use viewLifecycleOwner so they stop at onDestroyView, before the binding is
     * cleared; in commentSendResult, first is the result and second the comment id.
     */
    private fun observeViewModel() = with(viewModel) {
        activityEvents.observe(viewLifecycleOwner) { handleDetailsResult(it) }
        userName.observe(viewLifecycleOwner) { showCommentInput(it) }
        comments.observe(viewLifecycleOwner) { handleCommentsResult(it) }
        commentSendResult.observe(viewLifecycleOwner) { handleSendResult(it.first, it.second) }
    }

    /**
     * Runs on each userName emission and returns if detached; the last lambda loads more comments
     * only while isLoading is false, falling back to an empty id when feedItemId is null.
     */
    private fun showCommentInput(pendingUserName: String) {
        val activity = activity ?: return
        bindCommentInput(
            viewModel.league, binding.commentInput.sendButtonImageView,
            binding.commentInput.inputEditText, binding.commentsView,
            binding.rootLayout, viewModel.currentUserId, pendingUserName, activity,
            binding.appBarLayout,
            { comment, uid -> viewModel.sendComment(comment, uid) },
            { if (!viewModel.isLoading) viewModel.loadComments(viewModel.feedItemId ?: "") }
        )
    }

    private fun handleDetailsResult(result: LoadResult<LeagueActivitiesActivityDetailsResponse>) {
        when (result) {
            is Success -> bindDetails(result.data)
            is ErrorResult -> handleError(result.error)
        }
    }

    /**
     * Returns early when the response has no data item; the player id is stored in
     * pendingCommentId, the buyer id in sourceId and the seller id in pendingKey for the click
     * handlers.
     */
    private fun bindDetails(data: LeagueActivitiesActivityDetailsResponse): Unit = with(binding) {
        val item = data.data ?: return
        viewModel.pendingCommentId = item.playerId
        viewModel.sourceId = item.buyer?.userId
        viewModel.pendingKey = item.seller?.userId
        ImageLoader.loadImage(
            ImageUrlUtils.getPlayerImageUrl(item.playerId),
            transferPlayerImageView, ImageUrlUtils.getTeamUrl(item.teamId)
        )
        // A missing seller or buyer gets a fixed icon here and the fallback name string below.
        loadAvatar(item.seller?.userId, sellerImageView)
        loadAvatar(item.buyer?.userId, buyerImageView)
        playerFirstNameTextView.text = item.playerFirstName
        playerLastNameTextView.text = item.playerLastName
        sellerNameTextView.text = item.seller?.userName
            ?: binding.root.context.getString(R.string.kickbase_name)
        buyerNameTextView.text = item.buyer?.userName
            ?: binding.root.context.getString(R.string.kickbase_name)
        // A missing transfer price is formatted as 0.
        eventDetailValueTextView.text = BudgetFormatter.formatMarketValue(
            binding.root.context.getString(R.string.market_value_format),
            item.transferPrice ?: 0L
        )
        val dt = data.dateTime
        // The time is updated only for a non-blank date string; otherwise the earlier text stays.
        if (dt != null && !dt.isBlank()) updatedDateTimeTextView.text =
            binding.root.context.formatTimeAgo(dt)
        titleTextView.text = getString(R.string.activity_details_transfer_title, item.playerLastName)
        // For a declined offer, the formatted amount is put into the description and coloured with
        // the alert colour; a null price hides the description instead.
        item.declinedOfferPrice?.let { price ->
            val formatted = BudgetFormatter.formatMarketValue(
                binding.root.context.getString(R.string.market_value_format), price.toLong()
            )
            eventDetailDescriptionTextView.apply {
                text = getString(R.string.activities_details__transfer__declined_offer, formatted)
                setColoredSpan(formatted, R.color.kb4_alert)
                makeVisible()
            }
        } ?: binding.eventDetailDescriptionTextView.makeGone()
    }

    private fun handleCommentsResult(result: LoadResult<LeagueActivityCommentsResponse>) {
        when (result) {
            is Success -> showComments(result.data)
            is ErrorResult -> handleError(result.error)
        }
    }

    private fun showComments(data: LeagueActivityCommentsResponse) {
        // The count is set even when the list is null or empty, and a missing count becomes 0.
        binding.commentsView.setCommentCount(data.countOfComments.intOrZero())
        // An empty or null list returns before setComments, so the view keeps the comments it
        // already shows; with 10 or more comments, for example 10, isLoading is reset so the
        // load-more callback may fetch again, while 7 leave it unchanged.
        val comments = data.comments?.takeIf { it.isNotEmpty() } ?: return
        binding.commentsView.setComments(comments)
        // A full page of comments means more can be loaded
        if (comments.size >= 10) viewModel.isLoading = false
    }

    /**
     * A Success with errorCode 0 and an empty message marks the comment sent; errorCode 3 with
     * message "x" becomes a CommentSendException reading "3: x", and the comment is marked failed.
     */
    private fun handleSendResult(result: LoadResult<EmptyResponse>, id: String) {
        when (result) {
            // A successful request can still carry an error code or message
            is Success -> if (result.data.errorCode == 0 && result.data.errorMessage.isEmpty())
                binding.commentsView.setCommentSent(id, true)
            else handleSendError(
                CommentSendException("${result.data.errorCode}: ${result.data.errorMessage}"),
                id
            )

            is ErrorResult -> handleSendError(result.error, id)
        }
    }

    /**
     * Marks the comment with this id as not sent, then logs the error.
     */
    private fun handleSendError(error: Throwable?, id: String) {
        binding.commentsView.setCommentSent(id, false); handleError(error)
    }

    private fun handleError(error: Throwable?) {
        // A null error is ignored; errors are only logged and nothing is shown to the user.
        error?.let { CrashReporter.logError(it) }
    }

    /**
     * A null user id shows a fixed rounded icon; otherwise the manager avatar is loaded with a
     * profile placeholder.
     */
    private fun loadAvatar(userId: String?, view: CircleImageView) {
        if (userId != null)
            ImageLoader.loadManagerAvatar(
                view.context,
                userId,
                view,
                R.drawable.ic_player_profile_base
            )
        else view.setImageResource(R.drawable.ic_kickbase_rounded)
    }

    /**
     * Does nothing when detached or when the id is null or blank; otherwise opens the manager
     * profile with the league's competition and league ids.
     */
    private fun openManagerProfile(managerId: String?) {
        val a = activity ?: return
        if (managerId.isNullOrBlank()) return
        ActivityTransitions.startWithTransition(
            a,
            ManagerProfileDetailsActivity
                .createIntent(
                    a, ScreenData(
                        viewModel.league.competitionId, viewModel.league.leagueId,
                        managerId = managerId,
                        navigationSection = NavigationSection.MANAGER.section
                    )
                )
        )
    }

    /**
     * Reads the player id that bindDetails stored in pendingCommentId, so taps made before the
     * details arrive do nothing while it is still null or blank.
     */
    private fun openPlayerProfile() {
        val a = activity ?: return
        val playerId = viewModel.pendingCommentId
        if (playerId.isNullOrBlank()) return
        ActivityTransitions.startWithTransition(
            a,
            PlayerProfileDetailsActivity.createIntent(
                a,
                ScreenData(
                    viewModel.league.competitionId,
                    viewModel.league.leagueId,
                    playerId = playerId,
                    navigationSection = NavigationSection.MANAGER.section
                )
            )
        )
    }

    /**
     * commitAllowingStateLoss lets the removal commit even if back or the button fires after the
     * activity has saved its state.
     */
    private fun removeFragment() {
        activity?.supportFragmentManager?.beginTransaction()
            ?.setTranslateAnimations()?.remove(this@TransferDetailFragment)
            ?.commitAllowingStateLoss()
    }

    /**
     * The image, gradient and both name views open the player profile, the seller image opens
     * pendingKey and the buyer image opens sourceId; tapping the root moves focus to it, away from
     * the comment field.
     */
    private fun setupClickListeners() = with(binding) {
        backImageView.setOnClickAction { removeFragment() }
        transferPlayerImageView.setOnClickAction { openPlayerProfile() }
        gradientImageView.setOnClickAction { openPlayerProfile() }
        playerFirstNameTextView.setOnClickAction { openPlayerProfile() }
        playerLastNameTextView.setOnClickAction { openPlayerProfile() }
        sellerImageView.setOnClickAction { openManagerProfile(viewModel.pendingKey) }
        buyerImageView.setOnClickAction { openManagerProfile(viewModel.sourceId) }
        rootLayout.setOnClickListener { it.requestFocus() }
    }
}
