/*
 * Shows the details of one league activity, opened from a notification: a player's images, name,
 * position, status, market value, 24-hour trend and point stats, plus a comment thread under it.
 * onViewCreated reads the league and notification id from the arguments. It registers LiveData
 * observers on the fragment-scoped ActivitiesViewModel, then asks it to load the activity. Results
 * come back through the observers, which bind views or report errors. bindPlayerDetails also
 * copies the player, team and manager ids into view model fields, and the three profile click
 * handlers read them back later to build their ScreenData.
 */
package app.activitydetails

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import activities.ActivitiesViewModel
import app.events.trackEvent
import api.response.EmptyResponse
import api.response.LeagueActivitiesActivityDetailsResponse
import api.response.LeagueActivityCommentsResponse
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.clubProfile.ClubProfileActivity
import com.jalnetix.bundesliga.ui.ixteLor.managerProfile.ManagerProfileDetailsActivity
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import app.league.comments.CommentSendException
import app.ui.binding.ActivityDetailsBinding
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.util.ActivityTransitions
import app.util.BudgetFormatter
import app.util.bindCommentInput
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.LoadResult
import app.util.Success
import app.util.formatTimeAgo
import app.util.getDimenPixelSize
import app.util.getPlayerStatusIcon
import app.util.getPositionShortName
import app.util.intOrZero
import app.util.isCompactHeight
import app.util.longOrZero
import app.util.makeGone
import app.util.makeVisible
import app.util.onActivityBackPressed
import app.util.resolveColor
import app.util.screenHeight
import app.util.setOnClickAction
import app.util.setSpanStyleAndColor
import app.util.setTranslateAnimations
import kotlin.math.abs

class ActivityDetailsFragment : Fragment() {

    companion object Factory {
        /**
         * Both values go into arguments, so they survive fragment re-creation; onViewCreated reads
         * them back under the same "ld" and "notificationId" keys.
         */
        fun newInstance(leagueData: LeagueData, notificationId: String?) =
            ActivityDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ld", leagueData)
                    putString("notificationId", notificationId)
                }
            }
    }

    private lateinit var viewModel: ActivitiesViewModel
    /**
     * Holds the view binding only between onCreateView and onDestroyView, so the fragment never
     * keeps a destroyed view hierarchy alive.
     */
    private var _binding: ActivityDetailsBinding? = null

    /**
     * Throws if read outside the view lifecycle, so callbacks that might fire after onDestroyView
     * must not touch it.
     */
    private val binding: ActivityDetailsBinding get() = _binding!!


    private fun closeFragment() {
        activity?.let {
            // setTranslateAnimations may return null, in which case nothing is removed;
            // commitAllowingStateLoss lets the removal run even after the activity has saved its
            // state.
            it.supportFragmentManager.beginTransaction().setTranslateAnimations()
                ?.remove(this)?.commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ActivityDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // The back handler is registered again on every resume, and it removes this fragment
        // instead of finishing the activity.
        activity?.onActivityBackPressed {
            closeFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the loaded data and the stored ids live exactly as long as
        // the fragment does.
        viewModel = ViewModelProvider(this).get(ActivitiesViewModel::class.java)
        trackEvent(TrackingScreen.ACTIVITY_DETAILS.eventName)

        // Observers are attached before loadActivity runs, so its result is delivered to
        // handlePlayerResult.
        adjustTopMargin()
        observeViewModel()
        setupClickListeners()

        // From API 33 the typed getParcelable overload is used; older releases only have the
        // generic version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("ld", LeagueData::class.java)?.let {
                viewModel.league = it
            }
        } else {
            arguments?.getParcelable<LeagueData>("ld")?.let {
                viewModel.league = it
            }
        }

        // With no notification id, nothing is loaded and the screen keeps its layout defaults.
        arguments?.getString("notificationId")?.let {
            viewModel.loadActivity(it)
        }
    }

    private fun adjustTopMargin() {
        val context = binding.root.context
        val imageParams =
            binding.newPlayerImage.layoutParams as ConstraintLayout.LayoutParams
        // Short screens get the small image margin and all others the large one; the params object
        // is changed in place.
        val imageTopMarginResId = if (context.isCompactHeight(screenHeight()))
            R.dimen.base_section_detail_common_transfer_image_top_margin_small
        else
            R.dimen.base_section_detail_common_transfer_image_top_margin_large
        imageParams.topMargin = context.getDimenPixelSize(imageTopMarginResId)
    }

    private fun setupClickListeners() {
        binding.backImage.setOnClickAction { closeFragment() }
        binding.contentLayout.setOnClickAction { openPlayerProfile() }
        binding.playerOwnerImage.setOnClickAction { openManagerProfile() }
        binding.clubImage.setOnClickAction { openClubProfile() }
        // Tapping empty space moves focus to the root view.
        binding.root.setOnClickListener {
            it.requestFocus()
        }
    }

    private fun observeViewModel() {
        viewModel.activityEvents.observe(viewLifecycleOwner) { result ->
            handlePlayerResult(result)
        }
        viewModel.userName.observe(viewLifecycleOwner) { userName ->
            activity?.let { act ->
                val leagueData = viewModel.league
                // Wires the comment box with two callbacks: one sends a comment under a temporary
                // id, the other loads more comments when asked.
                bindCommentInput(
                    leagueData,
                    binding.sendCommentsLayout.sendButtonImageView,
                    binding.sendCommentsLayout.inputEditText,
                    binding.commentsView,
                    binding.root,
                    viewModel.currentUserId,
                    userName,
                    act,
                    binding.appBarLayout,
                    { commentText, tempId ->
                        viewModel.sendComment(commentText, tempId)
                    },
                    {
                        // Acts as a paging guard; in this fragment the flag is only cleared in
                        // bindComments, after a page brings at least 10 comments.
                        if (!viewModel.isLoading) {
                            viewModel.loadComments(viewModel.feedItemId ?: "")
                        }
                    }
                )
            }
        }
        viewModel.comments.observe(viewLifecycleOwner) { result ->
            handleCommentsResult(result)
        }
        // Each emission pairs the send result with the id of the comment it belongs to, so the
        // matching row can be marked sent or failed.
        viewModel.commentSendResult.observe(viewLifecycleOwner) { (result, commentId) ->
            handleCommentPostResult(result, commentId)
        }
    }

    private fun bindPlayerDetails(response: LeagueActivitiesActivityDetailsResponse) {
        // A response without data binds nothing, and the ids stored from any earlier bind stay in
        // place.
        val player = response.data ?: return

        // These three fields keep the player, team and manager ids for the click handlers:
        // openPlayerProfile reads pendingCommentId, openClubProfile reads draftComment and
        // openManagerProfile reads label.
        viewModel.pendingCommentId = player.playerId
        viewModel.draftComment = player.teamId
        viewModel.label = player.managerId.orEmpty()

        val playerImage = ImageUrlUtils.getPlayerImageUrl(player.playerId)
        val teamImage = ImageUrlUtils.getTeamUrl(player.teamId)

        binding.apply {
            ImageLoader.loadImage(playerImage, newPlayerImage, teamImage)

            // A blank manager id counts as missing, so the fallback drawable is shown instead of a
            // remote image.
            val managerId = player.managerId?.takeIf { it.isNotBlank() }

            if (managerId != null) {
                ImageLoader.loadManagerImage(
                    playerOwnerImage.context,
                    managerId,
                    playerOwnerImage,
                    R.drawable.ic_player_profile_base
                )
            } else {
                playerOwnerImage.setImageResource(R.drawable.ic_kickbase_rounded)
            }

            val clubId = player.teamId?.takeIf { it.isNotBlank() }
            ImageLoader.loadSvg(clubImage, ImageUrlUtils.getTeamCrestUrl(clubId))

            if (!response.dateTime.isNullOrBlank())
                updatedDateTimeTextView.text =
                    root.context.formatTimeAgo(response.dateTime)

            // Prefers the last name and falls back to the first name; the same text fills both the
            // title and the name view.
            val playerName = player.playerLastName ?: player.playerFirstName
            titleTextView.text = playerName
            playerNameText.text = playerName

            val positionCode = player.position?.toInt()
            if (positionCode != null)
                playerProfilePosition.text =
                    playerProfilePosition.context.getPositionShortName(positionCode)
            playerProfileShirtNumber.text = player.shirtNumber?.toString()
            // This line sets the icon's visibility first; setStatusIcon below runs afterwards and
            // overrides it whenever a status is present.
            playerProfileStatusIcon.isVisible = player.isPlayerOnScoutList ?: false

            player.status?.let { setStatusIcon(it.toInt()) }

            val format = getString(R.string.market_value_format)
            marketValueLayout.marketValueText.text = BudgetFormatter.formatMarketValue(
                format,
                player.marketValue.longOrZero()
            )
            marketValueLayout.marketValueLabel.text =
                getString(R.string.activity_details__new_on_tm__market_value)

            // Example: a change of -250000 gives absChange 250000, the alert color and
            // formatSignedMarketValue(250000, false); a change of 0 shows a plain "0" in the
            // primary color.
            val change = player.twentyFourHourMarketValueTrend.longOrZero()
            val absChange = abs(change)
            val (color, text) = when {
                change > 0 -> R.color.kb4_positive to BudgetFormatter.formatSignedMarketValue(
                    absChange,
                    true
                )

                change < 0 -> R.color.kb4_alert to BudgetFormatter.formatSignedMarketValue(
                    absChange,
                    false
                )

                else -> R.color.kb4_primary to "0"
            }
            showTrend(color, text)

            // Uses playerPoints when present, otherwise totalPoints, treated as 0 when missing.
            totalPointsValue.text =
                (player.playerPoints ?: player.totalPoints.intOrZero()).toString()
            averagePointsValue.text = player.averagePoints.intOrZero().toString()
            startingElevenText.text = player.startingElevenCount.intOrZero().toString()

            val textToSpan = getString(
                R.string.squad_count_format,
                player.appearancesCount.intOrZero(),
                player.totalMatchesCount.intOrZero()
            )

            // Styles as many leading characters as the appearances count has digits. For example,
            // 12 appearances styles the first 2 characters.
            appearancesText.setSpanStyleAndColor(
                fullText = textToSpan,
                newColor = R.color.kb4_primary,
                newStyle = R.style.Body_noPadding,
                startPosition = 0,
                endPosition = (player.appearancesCount.intOrZero().toString()).length
            )
        }
    }

    private fun bindComments(data: LeagueActivityCommentsResponse) {
        // The count is always updated, but a null or empty list leaves the comments already shown
        // unchanged.
        binding.commentsView.setCommentCount(data.countOfComments.intOrZero())

        data.comments
            ?.takeIf { it.isNotEmpty() }
            ?.also { comments ->
                binding.commentsView.setComments(comments)
                // A page of 10 or more comments clears isLoading, which lets the load-more
                // callback in observeViewModel fetch again.
                if (comments.size >= 10)
                    viewModel.isLoading = false
            }
    }

    private fun handleCommentPostResult(result: LoadResult<EmptyResponse>, sentCommentId: String) {
        when (result) {
            is Success -> showCommentSent(result.data, sentCommentId)
            is ErrorResult -> showCommentError(result.error, sentCommentId)
        }
    }

    private fun handleCommentsResult(result: LoadResult<LeagueActivityCommentsResponse>) {
        when (result) {
            is Success -> bindComments(result.data)
            is ErrorResult -> logError(result.error)
        }
    }

    private fun handlePlayerResult(result: LoadResult<LeagueActivitiesActivityDetailsResponse>) {
        when (result) {
            is Success -> bindPlayerDetails(result.data)
            is ErrorResult -> logError(result.error)
        }
    }

    private fun showTrend(textColor: Int, text: String) {
        binding.trendLayout.trendValueText.apply {
            setTextColor(context.resolveColor(textColor))
            this.text = text
        }
        binding.trendLayout.trendLabel.text =
            getString(R.string.activity_details__new_on_tm__trend)
    }

    /**
     * Status codes with no icon hide the icon view completely.
     */
    private fun setStatusIcon(statusCode: Int) {
        val iconRes = getPlayerStatusIcon(statusCode)
        if (iconRes != null) {
            binding.playerProfileStatusIcon.setImageResource(iconRes)
            binding.playerProfileStatusIcon.makeVisible()
        } else {
            binding.playerProfileStatusIcon.makeGone()
        }
    }

    private fun openManagerProfile() {
        // Does nothing when the fragment is detached or no manager id was stored.
        val activity = activity ?: return
        val managerId = viewModel.label
        if (managerId.isNotBlank()) {
            val league = viewModel.league
            val intent =
                ManagerProfileDetailsActivity.createIntent(
                    activity,
                    ScreenData(
                        leagueId = league.leagueId,
                        competitionId = league.competitionId,
                        managerTeamId = managerId,
                        navigationSection = NavigationSection.MANAGER.section
                    )
                )
            ActivityTransitions.startWithTransition(activity, intent)
        }
    }

    private fun openPlayerProfile() {
        val activity = activity ?: return
        // pendingCommentId holds the player id stored by bindPlayerDetails; a blank value means no
        // player to open.
        if (!viewModel.pendingCommentId.isNullOrBlank()) {
            val league = viewModel.league
            val screenData = ScreenData(
                leagueId = league.leagueId,
                competitionId = league.competitionId,
                playerId = viewModel.pendingCommentId,
                navigationSection = NavigationSection.MANAGER.section
            )
            val intent = PlayerProfileDetailsActivity.createIntent(activity, screenData)
            ActivityTransitions.startWithTransition(activity, intent)
        }
    }

    /**
     * Unlike the other two handlers, this one has no id check and always launches, passing
     * whatever team and player ids are stored.
     */
    private fun openClubProfile() {
        val activity = activity ?: return
        val playerId = viewModel.pendingCommentId
        val league = viewModel.league
        val teamId = viewModel.draftComment
        val intent = ClubProfileActivity.createIntent(
            activity,
            ScreenData(
                leagueId = league.leagueId,
                competitionId = league.competitionId,
                teamId = teamId,
                playerId = playerId,
                navigationSection = NavigationSection.MANAGER.section
            )
        )
        ActivityTransitions.startWithTransition(activity, intent)
    }

    private fun showCommentSent(data: EmptyResponse, sentCommentId: String) {
        // A send counts as successful only when errorCode is 0 and errorMessage is empty. Any
        // other reply becomes a CommentSendException whose message reads "code: message", for
        // example "5: text".
        if (data.errorCode == 0 && data.errorMessage.count() <= 0)
            binding.commentsView.setCommentSent(sentCommentId, true)
        else
            showCommentError(
                CommentSendException(
                    (data.errorCode.toString() + ": " + data.errorMessage)
                ), sentCommentId
            )
    }

    private fun showCommentError(error: Throwable?, commentId: String) {
        // The comment row is marked as failed before the error is logged.
        binding.commentsView.setCommentSent(commentId, false)
        logError(error)
    }

    private fun logError(error: Throwable?) {
        // A null error is ignored, so only real throwables reach the crash reporter.
        error?.let { CrashReporter.e(it) }
    }
}
