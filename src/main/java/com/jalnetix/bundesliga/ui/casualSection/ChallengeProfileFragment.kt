/*
 * Shows one challenge's profile screen and lets the user join it. The challenge id comes from the
 * fragment arguments and is handed to the view model, which loads the challenge; a successful load
 * fills the header, matchdays, participant count, rule rows, prizes and the terms/join area.
 * Joining goes through the view model in one of two ways: a join response opens the joined
 * challenge in HomeActivity, or emitted picker data starts a picker activity, whose result (code
 * 10 with a parcelable "cd" extra) opens the challenge instead. Each rule row's info icon fills
 * and shows one shared bottom sheet with a highlighted description. Views are only available
 * between onCreateView and onDestroyView, and the result launcher must be registered before any
 * picker LiveData can fire.
 */
package com.jalnetix.bundesliga.ui.casualSection

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.RendaNiaChallengeData
import com.jalnetix.bundesliga.data.model.MyChallenge
import com.jalnetix.bundesliga.data.model.VersusChallengeData
import com.jalnetix.bundesliga.ui.casualSection.challengeSection.rendaNiaChallengePicker.RendaNiaChallengePickerActivity
import com.jalnetix.bundesliga.ui.casualSection.challengeSection.versusChallengeTeamPicker.VersusChallengeTeamPickerActivity
import com.jalnetix.bundesliga.ui.home.HomeActivity
import app.model.ChallengeProfileRulesData as ChallengeProfileRules
import app.model.ChallengePrize
import app.model.RendaNiaItem
import api.response.ChallengeProfileResponse
import api.response.JoinChallengeResponse
import app.ui.binding.BottomSheetInfoBinding
import app.ui.binding.ChallengesProfileBinding
import app.ui.binding.LeagueLimitsPreviewBinding
import app.challenge.adapter.PlayerAdapter
import app.challenge.adapter.PrizeAdapter
import app.lorrotec.viewmodel.ChallengesProfileViewModel
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.LoadResult
import app.util.Success
import app.util.enableWithFullAlpha
import app.util.formatBudgetShort
import app.util.formatPoints
import app.util.intOrZero
import app.util.launchWithTransition
import app.util.makeGone
import app.util.makeVisible
import app.util.onFragmentBackPressed
import app.util.resolveColor
import app.util.setClickableSpan
import app.util.setOnCheckedChangeAction
import app.util.setOnClickAction
import app.util.showToast
import app.util.toErrorData
import app.util.toMessage
import app.util.trackEvent as trackAdjustEvent
import app.events.trackEvent
import app.enums.AnalyticsEvent
import app.enums.TrackingScreen
import java.util.Locale

class ChallengeProfileFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views while it is
     * on the back stack without a view.
     */
    private var binding: ChallengesProfileBinding? = null

    /**
     * Throws a NullPointerException if read outside the view's lifetime, for example from a
     * callback that runs after onDestroyView.
     */
    private val requireBinding
        get() = binding!!

    /**
     * Created on first access with the app-wide factory and scoped to this fragment, so it lives
     * as long as the fragment, not just its view.
     */
    private val viewModel: ChallengesProfileViewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)[ChallengesProfileViewModel::class.java]
    }

    private val prizesAdapter by lazy {
        PrizeAdapter()
    }

    /**
     * Built on first use from the binding root's context, so the first access must happen while
     * the view exists. The same dialog is reused for every rule's details.
     */
    private val joinBottomSheet: BottomSheetDialog by lazy{
        BottomSheetDialog(requireBinding.root.context, R.style.RoundedTopBottomSheetDialog)
    }

    /**
     * Inflating this binding also installs it as the dialog's content, so the first access creates
     * the dialog too. After that the content is only updated, never replaced.
     */
    private val sheetBinding: BottomSheetInfoBinding by lazy {
        val bindingSheet = BottomSheetInfoBinding.inflate(layoutInflater)
        joinBottomSheet.setContentView(bindingSheet.root)
        bindingSheet
    }

    /**
     * Assigned in registerJoinResultLauncher. Launching a picker before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    companion object {
        // A null id is stored as is under "challenge_id", and loadChallengeId copies it back to
        // the view model unchanged.
        fun newInstance(challengeId: String?): ChallengeProfileFragment {
            val fragment = ChallengeProfileFragment()
            val args = Bundle()
            args.putString("challenge_id", challengeId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToParent because the fragment manager adds the returned root to
        // the container itself.
        binding = ChallengesProfileBinding.inflate(layoutInflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters. The launcher is registered before observers that may launch pickers,
        // and the challenge id is set before loadChallengeData so the request targets the right
        // challenge.
        setupClickListeners()
        registerJoinResultLauncher()
        loadChallengeId()
        observeViewModel()
        viewModel.loadChallengeData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before binding is cleared. If the sheet was never shown, accessing joinBottomSheet
        // here creates it, which needs requireBinding to be non-null.
        joinBottomSheet.dismiss()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Re-registered on every resume, so back presses always go through navigateBack.
        onFragmentBackPressed(this) {
            navigateBack()
        }
        trackEvent(TrackingScreen.CHALLENGE_PROFILE.eventName)
    }

    private fun setupClickListeners() {
        requireBinding.backImage.setOnClickAction { navigateBack() }
        requireBinding.joinButton.setOnClickAction { joinChallenge() }
    }

    private fun loadChallengeId() {
        // With no arguments, viewModel.challengeId keeps whatever value it already had.
        arguments?.let {
            viewModel.challengeId = it.getString("challenge_id")
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            challengeDataLiveData.observe(viewLifecycleOwner) { handleChallengeResult(it) }
            // Null values on the join LiveData are ignored, so only real Success or ErrorResult
            // values reach handleJoinResult.
            joinResultLiveData.observe(viewLifecycleOwner) { result ->
                if (result != null) {
                    handleJoinResult(result)
                }
            }
            // Each value emitted here launches a picker activity through activityResultLauncher.
            rendaNiaChallengeDataLiveData.observe(viewLifecycleOwner) { launchRendaNiaPicker(it) }
            versusChallengeDataLiveData.observe(viewLifecycleOwner) { launchVersusPicker(it) }
        }
    }

    private fun bindChallengeData(challengeData: ChallengeProfileResponse) {
        with(requireBinding){
            // Gives the fixed-player list and the versus teams to the view model before any view
            // is filled.
            viewModel.setRendaNiaChallenges(challengeData.fixedPlayersList)
            viewModel.setVersusTeams(challengeData.versusChallengeTeams)


            // A null competition id becomes an empty string before the header URL is built.
            val competitionImageUrl = ImageUrlUtils.getCompetitionHeaderUrl(challengeData.competitionId.orEmpty())
            // The name (or an empty string), the competition id (or an empty string) and the
            // header URL are kept on the view model under these field names.
            viewModel.seasonFilter = challengeData.name ?: ""
            viewModel.teamFilter = challengeData.competitionId ?: ""
            viewModel.statusFilter = competitionImageUrl


            challengeNameText.text = challengeData.name
            ImageLoader.loadErrorImage(challengeData.backgroundImageUrl, R.drawable.ic_league_hub_background_placeholder, challengeHeaderImage)
            ImageLoader.loadErrorImage(challengeData.titleImageUrl, null, challengeNameImage)
            ImageLoader.loadErrorImage(competitionImageUrl, null, competitionImage)
            ImageLoader.loadHostImage(
                challengeData.organizerImageUrl,
                hostImage,
                R.drawable.ic_kickbase_rounded
            )

            // Only the first and last entries are shown. For example, [] gives "0", [5] gives one
            // formatted matchday 5, and [3, 4, 7] gives the formatted 3 and 7 joined by " - ".
            matchdaysText.text = when(challengeData.matchDays.size){
                0 -> "0"
                1 -> {
                    String.format(
                        Locale.getDefault(),
                        getString(R.string.matchday_number__short),
                        challengeData.matchDays[0]
                    )
                }
                else -> {
                    val matchDayFrom = String.format(Locale.getDefault(), getString(R.string.matchday_number__short), challengeData.matchDays.first())
                    val matchDayTo =  String.format(Locale.getDefault(), getString(R.string.matchday_number__short), challengeData.matchDays.last())
                    "$matchDayFrom - $matchDayTo"
                }
            }
            // The plural form follows the matchday count, so 1 and 3 can give different words.
            matchdaysDescriptionText.text = matchdaysDescriptionText.context.resources.getQuantityString(
                R.plurals.challenge_profile__matchdays, challengeData.matchDays.size
            )

            participantsCountText.text = formatPoints(participantsCountText.context.getString(R.string.player_points_format), challengeData.participantCount)
            challengeDescriptionText.text = challengeData.description

            // The rule rows are appended to rulesLayout; existing rows are not cleared first.
            addRules(challengeData.name ?: "", challengeData.rules)
            // A null or empty prize list hides both the prize title and the prize list.
            if(challengeData.prizes?.isNotEmpty() == true){
                showPrizes(challengeData.prizes)
            } else{
                prizesTitleText.makeGone()
                prizesList.makeGone()
            }

            // Users who have already joined see no join controls, and the scroll padding is set to
            // zero.
            if (challengeData.userJoined) {
                termsAndJoinLayout.makeGone()
                nestedScrollView.setPadding(0, 0, 0, 0)
            } else {
                termsAndJoinLayout.makeVisible()
                // The button starts disabled. It becomes enabled right away when there is no terms
                // URL, otherwise only while the terms checkbox is checked.
                joinButton.isEnabled = false
                when {
                    challengeData.termsUrl.isNullOrBlank() -> {
                        termsCheckBox.makeGone()
                        termsText.makeGone()
                        joinButton.enableWithFullAlpha()
                    }
                    else -> {
                        // Tapping the text toggles the checkbox, and the checkbox's change action
                        // then updates the button. Only the link part of the text opens the terms
                        // URL.
                        termsText.setOnClickAction {
                            termsCheckBox.isChecked = !termsCheckBox.isChecked
                        }
                        termsText.setClickableSpan(
                            termsText.context.getString(R.string.challenge_profile__terms_link)
                        ) {
                            openTermsUrl(challengeData)
                        }

                        termsCheckBox.setOnCheckedChangeAction { isChecked ->
                            joinButton.isEnabled = isChecked
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the host activity is a HomeActivity. When it is, the bottom navigation
     * is shown again before this fragment is popped.
     */
    private fun navigateBack() {
        (activity as? HomeActivity)?.run {
            showBottomNavigation()
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Only called when termsUrl is not blank. Any failure to start the viewer, such as no app
     * handling the URI, is recorded instead of crashing.
     */
    private fun openTermsUrl(challengeData: ChallengeProfileResponse) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(challengeData.termsUrl)))
        } catch (e: Throwable) {
            CrashReporter.recordException(e)
        }
    }

    private fun joinChallenge() {
        viewModel.joinChallenge()
    }

    /**
     * Success fills the screen and ErrorResult goes to showError. Other LoadResult subtypes do
     * nothing here.
     */
    private fun handleChallengeResult(result: LoadResult<ChallengeProfileResponse>) {
        when (result) {
            is Success -> bindChallengeData(result.data)
            is ErrorResult -> showError(result.error)
        }
    }


    private fun handleJoinResult(result: LoadResult<JoinChallengeResponse>) {
        when (result) {
            is Success -> openJoinedChallenge(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    /**
     * The event is tracked even when the response holds no challenge. In that case nothing is
     * opened, and HomeActivity is needed for the open step.
     */
    private fun openJoinedChallenge(it: JoinChallengeResponse) {
        trackAdjustEvent(AnalyticsEvent.MODE_JOINED_CHALLENGE.eventToken)
        (activity as? HomeActivity)?.run {
                // Copies the response's challenge into a MyChallenge, passing null for the eighth
                // and tenth constructor arguments.
                it.challenge?.let { myChallenge ->
                    showCasualChallenge(MyChallenge(
                        myChallenge.challengeId,
                        myChallenge.leagueId,
                        myChallenge.challengeType,
                        myChallenge.name,
                        myChallenge.competitionId,
                        myChallenge.accountBalance,
                        myChallenge.iconFileUrl,
                        null,
                        myChallenge.linedUpPlayersCount,
                        null,
                        myChallenge.usersCount
                    ), true)
                }

        }
    }

    /**
     * A null error is ignored. The toast is shown only while the fragment is attached to an
     * activity, but the exception is recorded either way.
     */
    private fun showError(error: Throwable?) {
        error?.let {
            CrashReporter.recordException(it)
            val errorData = toErrorData(it)
            activity?.let { activity ->
                showToast(activity.toMessage(errorData))
            }
        }
    }

    /**
     * Passes the view model's current challengeId along with the emitted data to the picker.
     */
    private fun launchRendaNiaPicker(it: RendaNiaChallengeData) {
        activity?.let { activity ->
            activityResultLauncher.launchWithTransition(
                activity,
                RendaNiaChallengePickerActivity.newIntent(
                    activity,
                    viewModel.challengeId,
                    it
                ))
        }
    }

    private fun launchVersusPicker(it: VersusChallengeData) {
        activity?.let { activity ->
            activityResultLauncher.launchWithTransition(
                activity,
                VersusChallengeTeamPickerActivity.newIntent(
                    activity,
                    viewModel.challengeId,
                    it
                ))
        }
    }

    /**
     * Results from both picker activities come back through this one launcher.
     */
    private fun registerJoinResultLauncher() {
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onJoinActivityResult(result)
        }
    }

    /**
     * Only result code 10 is handled; any other code, including a cancel, does nothing. A missing
     * or unreadable "cd" extra also does nothing.
     */
    private fun onJoinActivityResult(result: ActivityResult) {
        if (result.resultCode == 10) {
            // On Android 13 and later the type-safe getParcelableExtra overload is used; older
            // versions use the deprecated one.
            val myChallenge =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.data?.getParcelableExtra("cd", MyChallenge::class.java)
            } else {
                @Suppress("DEPRECATION")
                result.data?.getParcelableExtra<MyChallenge>("cd")
            }
            myChallenge?.let {
                trackAdjustEvent(AnalyticsEvent.MODE_JOINED_CHALLENGE.eventToken)
                (activity as? HomeActivity)?.run {
                    showCasualChallenge(myChallenge, true)
                }
            }
        }
    }

    /**
     * Each rule that is present adds one row to rulesLayout with a label, a short value and an
     * info action. Age limits become a single range row when both are set, otherwise one row for
     * each limit that exists.
     */
    private fun addRules(challengeName:String, rules: ChallengeProfileRules) {
        val context = requireBinding.root.context
        val highlightColor = context.resolveColor(R.color.kb4_primary)
        val inflater = LayoutInflater.from(context)

        rules.maxTeamValue?.let { maxTeamValue ->
            var value = maxTeamValue.toLong().toString()
            if(maxTeamValue > 1000)
                value = formatBudgetShort(maxTeamValue.toLong(), false)
            addRuleRow(inflater, context.getString(R.string.challenge_profile__rules__budget), value) {
                formatBudgetRule(context, challengeName, value, highlightColor)
            }
        }

        rules.maxPlayersFromSameTeam?.let { maxPlayersFromSameTeam ->
            val value = maxPlayersFromSameTeam.toString()
            addRuleRow(inflater, context.getString(R.string.challenge_profile__rules__club_limit), value) {
                formatClubLimitRule(context, challengeName, maxPlayersFromSameTeam, value, highlightColor)
            }
        }

        // Null or empty lineup lists add no row. For example, ["4-4-2", "3-5-2", "4-3-3"] shows
        // "4-4-2, +2".
        rules.allowedLineups?.takeIf { it.isNotEmpty() }?.let { lineups ->
            val title = context.resources.getQuantityString(
                R.plurals.challenge_profile__rules__formation,
                lineups.size
            )

            val value = when (lineups.size) {
                1 -> lineups.first()
                else -> "${lineups.first()}, +${lineups.size - 1}"
            }

            addRuleRow(inflater, title, value) {
                buildFormationRule(lineups, context, challengeName, highlightColor, title)
            }
        }

        rules.fixedPlayers?.takeIf { it.isNotEmpty() }?.let { fixedPlayers ->
            val title = context.resources.getQuantityString(
                R.plurals.challenge_profile__rules__fixed_player,
                fixedPlayers.size
            )

            // The row shows only the first player's name, or an empty string if that name is null,
            // plus a count of the rest.
            val player = fixedPlayers.first().playerName ?: ""
            val value = when (fixedPlayers.size) {
                1 -> player
                else -> "$player, +${fixedPlayers.size - 1}"
            }

            addRuleRow(inflater, title, value) {
                formatRendaNiaRule(context, fixedPlayers, title)
            }
        }

        // Both bounds present gives one range row formatted from the min and max values.
        if(rules.maxPlayerAge != null && rules.minPlayerAge != null){
            val value = String.format(
                context.getString(R.string.challenge_profile__rules_range),
                rules.minPlayerAge.intOrZero(),
                rules.maxPlayerAge.intOrZero()
            )
            addRuleRow(inflater, context.getString(R.string.challenge_profile__rules__age_range), value) {
                formatAgeRangeRule(context, challengeName, rules, highlightColor)
            }
        }else{
            // Otherwise each bound that exists gets its own row; with neither bound set, no age
            // row is added.
            rules.maxPlayerAge?.let { maxPlayerAge ->
                val value = maxPlayerAge.toString()
                addRuleRow(inflater, context.getString(R.string.challenge_profile__rules__max_age), value) {
                    formatMaxAgeRule(context, challengeName, maxPlayerAge, value, highlightColor)
                }
            }

            rules.minPlayerAge?.let { minPlayerAge ->
                val value = minPlayerAge.toString()
                addRuleRow(inflater, context.getString(R.string.challenge_profile__rules__min_age), value) {
                    formatMinAgeRule(context, challengeName, minPlayerAge, value, highlightColor)
                }
            }
        }
    }

    private fun buildFormationRule(
        lineups: List<String>,
        context: Context,
        name: String?,
        color: Int,
        title: String
    ) {
        // For example, ["4-4-2", "3-5-2"] joins to "4-4-2, 3-5-2", and the highlight is those 12
        // characters.
        val formations = lineups.joinToString(", ")

        val info = context.resources.getQuantityString(
            R.plurals.challenge_rules_info__restricted_formation,
            lineups.size,
            name,
            formations
        )

        // The span starts at the first occurrence of the joined list inside the formatted plural
        // text.
        val start = info.indexOf(formations)
        val end = start + formations.length

        addHighlightedRule(
            info = info,
            color = color,
            span = Pair(start, end),
            title = title
        )
    }

    private fun formatMinAgeRule(
        context: Context,
        name: String?,
        minAge: Int,
        minPlayerAgeText: String,
        color: Int
    ) {
        val minPlayerAge = String.format(context.getString(R.string.challenge_rules_info__minimum_age), name, minAge)
        // The highlight covers the first occurrence of the age text within the formatted sentence.
        val minPlayerAgeIndex = minPlayerAge.indexOf(minPlayerAgeText)
        val minPlayerEndIndex = minPlayerAgeIndex + minPlayerAgeText.length
        addHighlightedRule(
            minPlayerAge,
            color,
            Pair(minPlayerAgeIndex, minPlayerEndIndex),
            context.getString(R.string.challenge_profile__rules__min_age)
        )
    }

    private fun formatMaxAgeRule(
        context: Context,
        name: String?,
        maxAge: Int, maxPlayerAgeText: String,
        color: Int
    ) {
        val maxAgeString = String.format(context.getString(R.string.challenge_rules_info__maximum_age), name, maxAge)
        // The highlight covers the first occurrence of the age text within the formatted sentence.
        val maxPlayerAgeIndex = maxAgeString.indexOf(maxPlayerAgeText)
        val maxPlayerEndIndex = maxPlayerAgeIndex + maxPlayerAgeText.length
        addHighlightedRule(
            maxAgeString,
            color,
            Pair(maxPlayerAgeIndex, maxPlayerEndIndex),
            context.getString(R.string.challenge_profile__rules__max_age)
        )
    }

    private fun formatAgeRangeRule(
        context: Context,
        challengeName: String?,
        rules: ChallengeProfileRules,
        color: Int
    ) {
        val description = String.format(
            context.getString(R.string.challenge_rules_info__age_range),
            challengeName,
            rules.minPlayerAge.intOrZero(),
            rules.maxPlayerAge.intOrZero()
        )
        // Only called when both bounds are present, so neither toString yields "null". The max
        // bound is searched from the min bound's position onward.
        val minPlayerIndex = description.indexOf(rules.minPlayerAge.toString())
        // The span runs from the first occurrence of the minimum age to the end of the maximum.
        // With ages 18 and 23 it covers "18", "23" and any text between them.
        val maxPlayerEndIndex = description.indexOf(rules.maxPlayerAge.toString(), minPlayerIndex) + rules.maxPlayerAge.toString().length
        addHighlightedRule(
            description,
            color,
            Pair(minPlayerIndex, maxPlayerEndIndex),
            context.getString(R.string.challenge_profile__rules__age_range)
        )
    }

    /**
     * Unlike the other rule details this one has no highlight. It shows a plural description plus
     * a horizontal list of the fixed players.
     */
    private fun formatRendaNiaRule(context: Context, fixedPlayers: List<RendaNiaItem>, title: String) {
        val rendaNia = context.resources.getQuantityString(
            R.plurals.challenge_rules_info__fixed_player,
            fixedPlayers.size
        )
        val spannableString = SpannableString(rendaNia)
        showRuleDetails(title, spannableString, fixedPlayers)
    }

    private fun formatClubLimitRule(
        context: Context,
        challengeName: String?,
        maxPlayersFromSameTeam:Int,
        clubLimitText:String,
        color: Int
    ) {
        val description = String.format(
            context.getString(R.string.challenge_rules_info__player_limit_per_club),
            challengeName,
            maxPlayersFromSameTeam
        )
        // The highlight covers the first occurrence of the limit's digits within the formatted
        // sentence.
        val budgetValueIndex = description.indexOf(clubLimitText)
        val budgetValueIndexEnd = budgetValueIndex + clubLimitText.length
        addHighlightedRule(
            description,
            color,
            Pair(budgetValueIndex, budgetValueIndexEnd),
            context.getString(R.string.challenge_profile__rules__club_limit)
        )
    }

    private fun formatBudgetRule(
        context: Context,
        challengeName: String?,
        budgetValue:String,
        color: Int
    ) {
        val description = String.format(
            context.getString(R.string.challenge_rules_info__budget),
            challengeName,
            budgetValue
        )
        // The highlight covers the first occurrence of the same budget string that the row shows.
        val budgetValueIndex = description.indexOf(budgetValue)
        val budgetValueIndexEnd = budgetValueIndex + budgetValue.length
        addHighlightedRule(
            description,
            color,
            Pair(budgetValueIndex, budgetValueIndexEnd),
            context.getString(R.string.challenge_profile__rules__budget)
        )
    }

    private fun addRuleRow(
        inflater: LayoutInflater,
        label: String,
        value: String,
        onClick: () -> Unit
    ) {
        // Inflated without attaching so the row can be set up first; addView at the end puts it
        // into rulesLayout in call order.
        val item = LeagueLimitsPreviewBinding.inflate(inflater, requireBinding.rulesLayout, false)

        with(item) {
            leagueLimitLabel.text = label
            leagueLimitResultText.text = value
            // onClick runs on each tap of the info icon, rebuilding the detail text every time.
            infoIcon.setOnClickListener {
                onClick()
            }
        }

        requireBinding.rulesLayout.addView(item.root)
    }

    /**
     * Colours the characters from span.first up to span.second, exclusive of the end, then opens
     * the shared sheet without a player list.
     */
    private fun addHighlightedRule(info: String, @ColorInt color: Int, span: Pair<Int, Int>, title: String) {
        val spannableString = SpannableString(info)
        val starThrowsAtDisplay = ForegroundColorSpan(color)
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the span is not
        // coloured.
        spannableString.setSpan(starThrowsAtDisplay, span.first, span.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        showRuleDetails(title, spannableString, null)
    }

    /**
     * Overwrites the shared sheet's title and text on each call. The player list is shown, with a
     * fresh PlayerAdapter and a horizontal layout, only when items are passed; otherwise it is
     * hidden.
     */
    private fun showRuleDetails(title: String, info: SpannableString, rendaNiaItems: List<RendaNiaItem>?) {
        with(sheetBinding) {
            infoTitleTextView.text = title
            infoTextView.text = info
            itemsList.run {
                if(rendaNiaItems != null) {
                    makeVisible()
                    val adapter = PlayerAdapter()
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    this.adapter = adapter
                    adapter.setPlayers(rendaNiaItems)
                }else {
                    makeGone()
                }
            }
        }
        // Shows the same dialog that onDestroyView later dismisses.
        joinBottomSheet.show()
    }

    /**
     * The inner check repeats the caller's non-empty test. Each call sets a new horizontal layout
     * manager and then passes the prizes to the lazily created adapter.
     */
    private fun showPrizes(prizes: List<ChallengePrize>) {
        if(prizes.isNotEmpty()){
            requireBinding.prizesTitleText.makeVisible()
            val prizesList = requireBinding.prizesList
            prizesList.makeVisible()

            prizesAdapter.run {
                prizesList.layoutManager =
                    LinearLayoutManager(prizesList.context, LinearLayoutManager.HORIZONTAL, false)
                prizesList.adapter = this
            }
            prizesAdapter.setPrizes(prizes)
        }
    }
}
