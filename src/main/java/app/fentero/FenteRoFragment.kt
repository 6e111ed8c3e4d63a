/*
 * Shows a preview of one league loaded from the backend and lets a user who is not yet a member
 * join it. onViewCreated registers observers on the view model's league and join results, copies
 * the fragment arguments into the view model, then starts the load. A successful league result
 * fills every view in bindLeague and stores the response in the view model, and the join handler
 * later reads it to pick the follow-up screen. A successful join starts that activity and removes
 * every fragment in the parent manager. A join answered with an error code opens an upselling
 * sheet, and the fragment closes itself by removing itself from its parent manager.
 */
package app.fentero

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import app.util.ActivityTransitions
import app.util.BudgetFormatter
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.LoadResult
import app.util.Success
import app.util.formatDate
import app.util.intOrZero
import app.util.makeGone
import app.util.makeVisible
import app.util.onFragmentBackPressed
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setCompoundEndDrawable
import app.util.setOnClickAction
import app.util.showToast
import app.util.trackEvent
import app.events.trackEvent as trackScreen
import app.enums.AnalyticsEvent
import app.enums.GameMode
import app.enums.TrackingScreen
import app.ui.binding.BottomSheetInfoBinding
import app.ui.binding.FenteRoBinding
import api.response.JoinLeagueResponse
import api.response.LeagueOverviewResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.game.league.join.LeagueShowBalanceActivity
import com.jalnetix.bundesliga.ui.game.league.join.intro.GetTeamIntroActivity
import kotlin.math.roundToLong
import versioncheck.UpsellingBottomSheet
import versioncheck.UpsellingBottomSheet.UpsellingType

class FenteRoFragment : Fragment() {
    private lateinit var binding: FenteRoBinding
    private lateinit var viewModel: FenteRoViewModel
    private var leagueName: String = ""

    /**
     * Created on the first info-icon tap; it reads binding.root, so it must not be touched before
     * onCreateView has run.
     */
    private val bottomSheet: BottomSheetDialog by lazy {
        BottomSheetDialog(binding.root.context, R.style.RoundedTopBottomSheetDialog)
    }
    /**
     * Inflating also installs the views as the sheet's content, so the first access builds both
     * the sheet and its content before showInfoSheet calls show(); later calls reuse the same
     * views.
     */
    private val bindingLazy by lazy {
        BottomSheetInfoBinding.inflate(layoutInflater).also { bottomSheet.setContentView(it.root) }
    }

    /**
     * Observers are tied to the view lifecycle, so they detach when the view is destroyed and
     * cannot touch a stale binding.
     */
    private fun observeViewModel() {
        viewModel.leagueLiveData.observe(viewLifecycleOwner, { result ->
            handleLeagueResult(result)
        })
        viewModel.joinResult.observe(viewLifecycleOwner, { result ->
            handleJoinResult(result)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FenteRoBinding.inflate(inflater)
        // Scoped to this fragment, so the same view model instance is returned for the fragment's
        // lifetime.
        viewModel = ViewModelProvider(this).get(FenteRoViewModel::class.java)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Back presses remove this fragment from its parent manager instead of running the default
        // back behaviour.
        onFragmentBackPressed(viewLifecycleOwner) { dismissFragment() }
        trackScreen(TrackingScreen.LEAGUE_PREVIEW.eventName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered first and readArguments runs before getDataFromBackend, so the
        // ids are already on the view model when the load starts.
        observeViewModel()

        readArguments()
        setupBackButton()

        viewModel.getDataFromBackend()
    }

    private fun readArguments() {
        viewModel.leagueId = arguments?.getString(ARG_LEAGUE_ID)
        // The invitation code argument is stored as competitionId; either field is null when its
        // argument is missing.
        viewModel.competitionId = arguments?.getString(ARG_INVITATION_CODE)
    }

    /**
     * Runs on every successful league result; the response saved in viewModel.league is what
     * handleJoinResponse later reads to choose the next activity.
     */
    private fun bindLeague(data: LeagueOverviewResponse) {
        viewModel.league = data
        val context = binding.root.context
        // The blurred background is drawn from the league image's own loaded resource, so it only
        // appears once that image is ready.
        ImageLoader.loadImageWithCallback(
            context = context,
            photoUrl = ImageUrlUtils.getLeagueUrl(viewModel.leagueId),
            placeholder = R.drawable.ic_placeholder,
            into = binding.leagueImageView,
            onResourceReady = { ImageLoader.loadBlurred(binding.backgroundBlurredImageView, it) },
        )
        leagueName = data.leagueName.orEmpty()
        binding.leagueNameTextView.setText(leagueName)
        binding.titleTextView.setText(leagueName)
        binding.leagueStartDateTextView.let {
            // Null counts as not reset, so the reset label is used only when the flag is
            // explicitly true.
            val titleRes = if (data.isLeagueResetted == true) {
                R.string.league_profile__reset_date__new_format
            } else {
                R.string.league_profile__start_date__new_format
            }
            // Without a start date the row is hidden; otherwise the formatted date is inserted
            // into the chosen format string.
            data.leagueStartDate?.let { date ->
                it.setText(getString(titleRes, it.context.formatDate(date)))
            } ?: it.makeGone()
        }
        // Only an explicit false shows the private marker; null leaves both views as they are.
        if (data.isLeaguePublic == false) {
            binding.privateLeagueSeparator.makeVisible()
            binding.privateLeagueTextView.makeVisible()
        }
        // A null or empty id list skips the avatar row.
        data.managerIds?.takeIf { it.isNotEmpty() }?.let { ids -> showManagerImages(ids) }
        binding.managersCountTextView.run {
            // At most four avatars are drawn, so the counter shows the managers beyond them: a
            // managerCount of 7 shows 3, exactly 4 shows 0, and below 4 (or null) hides the
            // counter.
            if ((data.managerCount.intOrZero()) < 4) {
                makeGone()
            } else {
                makeVisible()
                text = getString(R.string.join_league_manager_count_format, data.managerCount.intOrZero() - 4)
            }
        }

        bindMembership(data.isMemberOfLeague)

        // Kept on the view model so handleJoinResponse can pass it on to the next activity.
        viewModel.currentCompetitionId = data.competitionId
        // A null competition id becomes an empty string in the header URL; a failed load shows the
        // error image.
        ImageLoader.loadWithError(
            context = context,
            photoUrl = ImageUrlUtils.getCompetitionHeaderUrl(data.competitionId.orEmpty()),
            errorImage = R.drawable.ic_kickbase_profile,
            into = binding.competitionImageView,
        )

        binding.leagueDescriptionCollapsibleTextView.run {
            // A null or blank description hides both the heading and the collapsible text.
            if (!data.leagueDescription.isNullOrBlank()) setText(data.leagueDescription) else {
                binding.leagueDescriptionTextView.makeGone()
                makeGone()
            }
        }

        binding.startingPlayersLayout.run {
            valueTextView.setText(
                getString(
                    if (data.gameplayMode == GameMode.WITH_TEAM.mode) {
                        R.string.league_info__starting_team__draw_title
                    } else {
                        R.string.kb3_budget
                    }
                )
            )
            labelTextView.setText(getString(R.string.league_profile__starting_players))
        }
        binding.startingBudgetLayout.run {
            valueTextView.setText(
                BudgetFormatter.formatBudgetShort(
                    data.startingBudget?.roundToLong() ?: 0L, false
                )
            )
            labelTextView.setText(getString(R.string.league_profile__starting_budget))
        }
        binding.squadLimitLayout.run {
            nameTextView.setText(getString(R.string.league_profile__squad_limit))
            valueTextView.setText(
                data.maxPlayersPerUser?.takeIf { it > 0 }?.toString() ?: getString(R.string.infinity_symbol)
            )

            infoIconImageView.setOnClickAction { showInfoSheet(R.string.league_info__squad_limit__title, R.string.league_info__squad_limit__description) }
        }
        binding.playerPerClubLimitLayout.run {
            nameTextView.setText(getString(R.string.league_profile__player_per_club_limit))
            valueTextView.setText(
                data.maxPlayersFromSameTeam?.takeIf { it > 0 }?.toString()
                    ?: getString(R.string.infinity_symbol)
            )

            infoIconImageView.setOnClickAction { showInfoSheet(R.string.league_info__playerlimit_per_club__title, R.string.league_info__playerlimit_per_club__description) }
        }
        binding.achievementBonusLayout.run {
            nameTextView.setText(getString(R.string.league_profile__achievement_bonus))
            stateImageView.setImageDrawable(
                context.resolveDrawable(
                    if (data.achievementBonusDisabled == true) {
                        R.drawable.ic_settings_disabled
                    } else {
                        R.drawable.ic_settings_enabled
                    }
                )
            )

            infoIconImageView.setOnClickAction { showInfoSheet(R.string.league_info__achievement_bonus__title, R.string.league_info__achievement_bonus__description) }
        }
        // Members get disabled join controls; their click handlers still call onMembershipAction,
        // which does nothing for members.
        if (data.isMemberOfLeague) {
            binding.joinLeagueLayout.isEnabled = false
            binding.joinLeagueTextView.isEnabled = false
        } else {
            binding.joinLeagueLayout.isEnabled = true
            binding.joinLeagueTextView.isEnabled = true
        }
        binding.backIconImageView.setOnClickAction { dismissFragment() }
    }

    private fun handleLeagueResult(result: LoadResult<LeagueOverviewResponse>) {
        when (result) {
            is Success -> bindLeague(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    /**
     * The click handlers capture the membership flag at bind time, and a later league result
     * replaces them with handlers holding the new value.
     */
    private fun bindMembership(isMemberOfLeague: Boolean) {
        val context = binding.root.context
        binding.joinLeagueTextView.run {
            if (isMemberOfLeague) {
                setText(getString(R.string.league_profile__league_joined))
                setCompoundEndDrawable(context.resolveDrawable(R.drawable.ic_check_small))
            } else {
                setText(getString(R.string.league_profile__join_league))
            }
            setOnClickAction { onMembershipAction(isMemberOfLeague) }
        }
        binding.joinLeagueLayout.setOnClickAction { onMembershipAction(isMemberOfLeague) }
    }

    /**
     * The layout is cleared first so that repeated binds do not stack avatars; the cap of four
     * matches the offset of four in the counter.
     */
    private fun showManagerImages(managerIds: ArrayList<String>) {
        val maxImages = minOf(managerIds.size, 4)
        binding.managerImagesLayout.removeAllViews()

        // The loop index is both the list position and the stacking order passed to
        // createManagerImage.
        for (imageElevation in 0 until maxImages) {
            val imgView = createManagerImage(imageElevation)
            binding.managerImagesLayout.addView(imgView)

            ImageLoader.loadBorderedImage(
                photoUrl = ImageUrlUtils.getManagerAvatarUrl(managerIds[imageElevation]),
                imageView = imgView,
                placeholderImage = R.drawable.ic_player_profile_base,
                borderWidth = imgView.context.resources.getDimension(R.dimen.league_preview_manager_image_border),
                borderColor = imgView.context.resolveColor(R.color.kb4_background),
            )

            // Every image after the first is pulled left so the avatars overlap.
            val layoutParams = imgView.layoutParams as LinearLayout.LayoutParams
            // The first avatar keeps no margin; each later one is shifted left by the app margin.
            layoutParams.marginStart =
                if (imageElevation != 0) imgView.context.resources.getDimensionPixelSize(R.dimen.app_margin) * -1 else 0

            // The cast relies on LinearLayout assigning its own LayoutParams in addView; that
            // object is modified in place, along with the margin above.
            val imageSize = imgView.context.resources.getDimensionPixelSize(R.dimen.league_preview_manager_image_size)
            layoutParams.width = imageSize
            layoutParams.height = imageSize

            if (imageElevation == maxImages - 1) {
                return
            }
        }
    }

    /**
     * Index 0 gets elevation 5, index 3 gets 2, so each avatar is drawn over the one that follows
     * it.
     */
    private fun createManagerImage(imageElevation: Int): ImageView {
        // Earlier images get a higher elevation and are drawn above the later ones.
        return ImageView(binding.root.context).apply {
            elevation = 5f - imageElevation
        }
    }

    private fun handleJoinResult(result: LoadResult<JoinLeagueResponse>) {
        when (result) {
            is Success -> handleJoinResponse(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    private fun handleJoinResponse(response: JoinLeagueResponse) {
        // A null error code means the join succeeded; any code is treated as the league limit
        // being reached.
        if (response.errorCode == null) {
            trackEvent(AnalyticsEvent.MODE_JOINED_LEAGUE.eventToken)
            // The joined league becomes the active one before the follow-up activity starts.
            viewModel.changeActiveLeague(response.leagueId.orEmpty())
            val intent =
                if (viewModel.league?.gameplayMode == GameMode.WITH_TEAM.mode) {
                    GetTeamIntroActivity.buildIntent(
                        binding.root.context,
                        response.players,
                        response.teamValue,
                        response.balance,
                        response.leagueId,
                        viewModel.currentCompetitionId,
                    )
                } else {
                    LeagueShowBalanceActivity.buildIntent(
                        binding.root.context,
                        viewModel.league?.gameplayMode ?: 0,
                        response.teamValue,
                        response.balance,
                        response.leagueId,
                        viewModel.currentCompetitionId,
                    )
                }
            ActivityTransitions.startWithTransition(activity, intent)
            // After the activity starts, every fragment in the parent manager is removed at once,
            // each in its own transaction, with state loss allowed so this also runs after state
            // has been saved.
            val fragmentManager = parentFragmentManager
            fragmentManager.fragments.forEach { fragment ->
                fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
            }
        } else {
            // The sheet type depends on the user's tier, and allowedNumberOfLeagues is null when
            // the response has no payload.
            val upsellingType = if (viewModel.isAmateurUser()) {
                UpsellingType.AMATEUR_MAX_LEAGUES_REACHED
            } else {
                UpsellingType.PRO_MAX_LEAGUES_REACHED
            }

            UpsellingBottomSheet(
                type = upsellingType,
                allowedNumberOfLeagues = response.payload?.allowedNumberOfLeagues,
                onAdFinished = { finishWithResult() }
            ).showIn(parentFragmentManager)
        }
    }

    /**
     * Sends an empty bundle under RESULT_KEY, so a listener only learns that the result arrived,
     * then closes this fragment.
     */
    private fun finishWithResult() {
        setFragmentResult(RESULT_KEY, Bundle())
        dismissFragment()
    }
    
    /**
     * Only non-members trigger a join; taps from members are ignored.
     */
    private fun onMembershipAction(isMemberOfLeague: Boolean) {
        if (!isMemberOfLeague) {
            viewModel.joinLeague()
        }
    }

    private fun setupBackButton() = binding.backIconImageView.setOnClickAction { dismissFragment() }

    /**
     * Both texts are replaced on the shared sheet before it is shown, so each info icon reuses the
     * same dialog.
     */
    private fun showInfoSheet(@StringRes title: Int, @StringRes details: Int) {
        bindingLazy.infoTitleTextView.setText(getString(title))
        bindingLazy.infoTextView.setText(getString(details))
        bottomSheet.show()
    }

    private fun dismissFragment() {
        // Removal is committed asynchronously and is allowed even after the host state has been
        // saved.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /**
     * A null error is ignored; otherwise it is logged, mapped to error data and shown as a toast,
     * with the message resolved only while a context is attached.
     */
    private fun showError(error: Throwable?) {
        error?.let { throwable ->
            CrashReporter.logError(throwable)
            val data = ErrorMapper.toErrorData(throwable)
            showToast(context?.let { ErrorMapper.toMessage(it, data) })
        }
    }

    companion object {
        private const val ARG_LEAGUE_ID = "league_id"
        private const val ARG_INVITATION_CODE = "invitation_code"
        /**
         * Public so that a parent can listen for the result sent by finishWithResult.
         */
        const val RESULT_KEY = "FenteRoFragment"

        /**
         * Both values are stored as given, nulls included, and read back in readArguments.
         */
        fun newInstance(leagueId: String?, invitationCode: String? = null) = FenteRoFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_LEAGUE_ID, leagueId)
                putString(ARG_INVITATION_CODE, invitationCode)
            }
        }
    }
}
