/*
 * Runs the base section screen: a news feed, an optional stage slider, a header with the user's
 * profile, a side menu drawer and social links. The view binding is created in onCreateView and
 * cleared in onDestroyView, and every view access happens between those two calls. onViewCreated
 * builds the shared feed adapter, attaches listeners, starts observing the view model and then
 * fills the header. The header step reads the ConfigUrls argument and passes it to bindConfig.
 * bindConfig stores the URLs on the view model before the side menu adapter is first built, so the
 * menu entries get their links.
 */
package com.jalnetix.bundesliga.ui.baseSection

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ConfigUrls
import com.jalnetix.bundesliga.ui.generalSettings.GeneralSettingsActivity
import com.jalnetix.bundesliga.ui.home.FeedbackActivity
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.jalnetix.bundesliga.ui.webView.WebActivity
import app.model.BaseStageData
import api.response.BaseOverviewResponse
import app.news.ui.MixedFeedAdapter
import app.eldador.ChatLobbyFragment
import app.eldador.EldaDorFragment
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.LoadResult
import app.util.Success
import app.util.createAdView
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.setTranslateAnimations
import app.util.setVisibleState
import app.util.showToast
import app.util.toErrorData
import app.util.toMessage
import app.ui.binding.BaseSectionBinding
import app.enums.TrackingScreen
import app.events.trackEvent
import adunits.BannerUnit
import zenneria.PagerFragmentAdapter
import sidemenu.SideMenuAdapter
import sidemenu.SideMenuOptionsData as SideMenuItem
import ui.viewmodel.BaseSectionViewModel
import kotlin.math.abs

/**
 * BaseSectionFragment - Base Section screen showing news feed with header and side menu
 *
 * This fragment displays:
 * - Header with side menu toggle and user info
 * - News feed with mixed items and ads
 * - Social links footer
 */
class BaseSectionFragment : Fragment() {

    /**
     * Creates BaseSectionFragment instances
     */
    companion object Factory {
        /**
         * When configUrls is null the "config_urls" key is never written, so setupHeader reads
         * null and skips bindConfig. "show_feedback" is always written.
         */
        fun newInstance(configUrls: ConfigUrls?, showFeedbackButton: Boolean): BaseSectionFragment {
            val fragment = BaseSectionFragment()
            val args = Bundle()
            configUrls?.let { args.putParcelable("config_urls", it) }
            args.putBoolean("show_feedback", showFeedbackButton)
            fragment.arguments = args
            return fragment
        }
    }

    // Binding
    private var _binding: BaseSectionBinding? = null

    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws a NullPointerException from the !! operator.
     */
    private val binding: BaseSectionBinding
        get() = _binding!!

    // ViewModel
    private val viewModel: BaseSectionViewModel by lazy {
        // Scoped to this fragment through ViewModelProvider, so the same instance, and the
        // configUrls stored on it, lives until the fragment itself is destroyed, not just its
        // view.
        ViewModelProvider(
            this,
            App.instance.viewModelFactory
        )[BaseSectionViewModel::class.java]
    }

    // News Feed Adapter
    private lateinit var mAdapter: MixedFeedAdapter

    // Scroll tracking
    private var touchStartX: Float = 0f
    /**
     * Holds the ACTION_DOWN x position for the extra list, as touchStartX does for the main list.
     */
    private var touchStartY: Float = 0f

    // Side Menu Adapter
    private val sideMenuAdapter: SideMenuAdapter by lazy {
        // Built on first access, which happens in setupRecyclerViews inside bindConfig after
        // viewModel.configUrls is set, so buildSideMenuItems sees the URLs. Later bindConfig calls
        // reuse the items built the first time.
        SideMenuAdapter(buildSideMenuItems()) { data -> handleSideMenuClick(data) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        _binding = BaseSectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed keeps the fragment from holding the old
        // view tree while it sits without a view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Track base section visited event
        trackEvent(TrackingScreen.BASE.eventName)

        // Setup views and listeners
        setupRecyclerViewsWithListeners()
        // setupRecyclerViewsWithListeners runs first because the observers below, and
        // showPremiumBanner, call mAdapter, a lateinit that would throw if read before it is
        // assigned.
        setupClickListenersFeedback()
        // Observers use viewLifecycleOwner, so they are removed together with the binding when the
        // view is destroyed.
        observeViewModel()
        // Runs last; it may call bindConfig, which touches the side menu list and feedback button
        // created by the inflated layout.
        setupHeader()
    }

    /**
     * Setup header with profile info and hamburger menu
     */
    private fun setupHeader() {
        // Setup hamburger menu click
        binding.sideMenuIconImageView.setOnClickAction {
            // The same icon both opens and closes the drawer, depending on its current state.
            toggleSideMenu()
        }

        // Get config from arguments first
        var configUrls: ConfigUrls? = null
        // Stays false when there are no arguments, because the elvis operator replaces a null
        // Bundle result.
        var showFeedback = false

        // Android 13 (API 33) added a type-safe getParcelable overload, and the untyped one is
        // deprecated from that level. Both branches read show_feedback the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            configUrls = arguments?.getParcelable("config_urls", ConfigUrls::class.java)
            showFeedback = arguments?.getBoolean("show_feedback", false) ?: false
        } else {
            // The suppression covers only the untyped getParcelable used on devices below API 33.
            @Suppress("DEPRECATION")
            configUrls = arguments?.getParcelable("config_urls")
            showFeedback = arguments?.getBoolean("show_feedback", false) ?: false
        }

        // Load user data
        viewModel.activeUser?.let { user ->
            val headerBinding = binding.sideNavigationMenuHeader
            
            // Load profile image
            ImageLoader.loadManagerImage(
                context,
                user.userId,
                headerBinding.userProfileImageView,
                R.drawable.ic_player_profile_base
            )
            
            // Set user name
            headerBinding.sideMenuNameTextView.text = user.name
            
            // Set membership type
            headerBinding.sideMenuMemberTextView.text = when {
                // Order matters: a user for whom both isMember and isPro are true is labelled
                // member. A user matching neither falls to amateur.
                user.isMember() -> getString(R.string.user_member)
                user.isPro() -> getString(R.string.user_pro)
                else -> getString(R.string.user_amateur)
            }
        }

        // Apply config to initialize UI and feedback visibility
        configUrls?.let { urls ->
            // Use already-extracted showFeedback value
            bindConfig(urls, showFeedback)
        }

        // Setup social media links
        setupSocialLinks()
    }

    /**
     * Toggle side menu drawer
     */
    private fun toggleSideMenu() {
        // Toggles the start-gravity drawer, which holds the side menu list and footer.
        val drawerLayout = binding.drawerLayout
        if (drawerLayout.isOpen) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * Setup social media links
     */
    private fun setupSocialLinks() {
        // Each icon reads its URL from viewModel.configUrls at click time, so taps before
        // bindConfig has run do nothing.
        val socialBinding = binding.layoutSideMenuFooter

        socialBinding.instagramImageView.setOnClickAction { onInstagramClick() }
        socialBinding.facebookImageView.setOnClickAction { onFacebookClick() }
        socialBinding.spotifyImageView.setOnClickAction { onSpotifyClick() }
        socialBinding.youtubeImageView.setOnClickAction { onYoutubeClick() }
        socialBinding.twitchImageView.setOnClickAction { onTwitchClick() }
        socialBinding.twitterImageView.setOnClickAction { onTwitterClick() }
        socialBinding.discordImageView.setOnClickAction { onDiscordClick() }
    }

    /**
     * Social media click handlers
     */
    private fun onInstagramClick() {
        // Every social handler follows this shape: a missing config or a null URL ends the call
        // quietly, and openMediaUrl also ignores blank strings.
        viewModel.configUrls?.urlInstagram?.let { openMediaUrl(it) }
    }

    private fun onFacebookClick() {
        viewModel.configUrls?.urlFacebook?.let { openMediaUrl(it) }
    }

    private fun onSpotifyClick() {
        viewModel.configUrls?.urlSpotify?.let { openMediaUrl(it) }
    }

    private fun onYoutubeClick() {
        viewModel.configUrls?.urlYoutube?.let { openMediaUrl(it) }
    }

    private fun onTwitchClick() {
        viewModel.configUrls?.urlTwitch?.let { openMediaUrl(it) }
    }

    private fun onTwitterClick() {
        viewModel.configUrls?.urlTwitter?.let { openMediaUrl(it) }
    }

    private fun onDiscordClick() {
        viewModel.configUrls?.urlDiscord?.let { openMediaUrl(it) }
    }

    /**
     * Setup RecyclerViews for side menu
     */
    private fun setupRecyclerViews() {
        // Side menu adapter
        binding.sideMenuOptionsList.adapter = sideMenuAdapter
    }

    /**
     * Setup slider adapter with stages
     */
    private fun setupSliderAdapter(stages: List<BaseStageData>?) {
        // A null or empty stage list hides the slider container and shows the extra feed list
        // instead. Any other list does the reverse, so exactly one of the two is visible after
        // this call.
        if (stages.isNullOrEmpty()) {
            binding.coordinatorLayout.makeGone()
            binding.extraNewsFeedList.makeVisible()
        } else {
            binding.coordinatorLayout.makeVisible()
            binding.extraNewsFeedList.makeGone()

            // If the fragment is detached, activity is null and the adapter stays null, so the
            // pager gets a null adapter and no pages.
            val adapter = activity?.let { PagerFragmentAdapter(it) }

            stages.forEach { stage ->
                adapter?.addFragment(
                    NewsItemDetailFragment.newInstance(
                        stage.newsId, stage.imageURL, stage.title, stage.date,
                        stage.url, stage.externalLinkLabel
                    )
                )
            }

            // Keeps one page alive on each side of the current one. Turning off clipping lets
            // neighbouring pages draw into the pager's padding.
            binding.stagePager.offscreenPageLimit = 1
            binding.stagePager.clipToPadding = false
            binding.stagePager.clipChildren = false
            // The mediator builds one tab for each adapter page, for example three stages give
            // three pages and three tabs.
            binding.stagePager.adapter = adapter

            // Connect TabLayout with ViewPager2
            TabLayoutMediator(
                binding.bottomTabLayout, binding.stagePager
            ) { tab, position ->
                configureTab(tab, position)
            }.attach()
        }
    }

    /**
     * Configure tab in TabLayout
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Each tab gets its own image view, whatever its position; the selector drawable changes
        // look with the tab's selected state.
        tab.customView = createTabView()
    }

    /**
     * Create custom tab view
     */
    private fun createTabView(): ImageView {
        // The image view is created from activity, which may be null if the fragment is detached.
        return ImageView(activity).apply {
            setImageDrawable(context.resolveDrawable(R.drawable.tab_selector))
        }
    }

    /**
     * Setup the news feed lists and open the chat screen if the home activity requests it
     */
    private fun setupRecyclerViewsWithListeners() {
        // Starts with an empty list; handleNewsResult fills it when section data arrives. The two
        // lambdas send section taps to openNewsSection and item taps to openNewsItem.
        mAdapter = MixedFeedAdapter(
            emptyList(),
            { id, title -> onNewsSectionClick(id, title) },
            { id, title, url -> openNewsItem(id, title, url) }
        )

        // Both lists share one adapter instance, so setItems and setAdView update whichever list
        // setupSliderAdapter leaves visible.
        binding.newsFeedList.adapter = mAdapter
        binding.newsFeedList.setOnTouchListener { view, event -> onMainListTouch(view, event) }

        // The listener returns false, so the list still handles the gesture and scrolls normally.
        binding.extraNewsFeedList.adapter = mAdapter
        binding.extraNewsFeedList.setOnTouchListener { view, event -> onExtraListTouch(view, event) }

        (activity as? HomeActivity)?.let {
            // The chat screen is opened automatically only when realtime is enabled and no
            // ChatLobbyFragment or EldaDorFragment is already in the activity. This check keeps a
            // second copy from being added when the view is rebuilt.
            if (it.isRealtimeEnabled() &&
                it.supportFragmentManager.fragments.none { f -> f is ChatLobbyFragment || f is EldaDorFragment }
            ) {
                // Opens without animation because it happens during view setup rather than after a
                // tap.
                showHomeFragment(false)
            }
        }
    }

    /**
     * Handle news section click
     */
    private fun onNewsSectionClick(sectionId: String, sectionTitle: String) {
        // Open news feed items list
        openNewsSection(sectionId, sectionTitle)
    }

    /**
     * Show the chat lobby or the joined league's chat on top of this screen
     */
    private fun showHomeFragment(withAnimation: Boolean = true) {
        // Users who are not amateurs always get the lobby. Amateurs get only the chat of the
        // league the view model returns, and nothing opens when there is none.
        if (!viewModel.isAmateurUser()) {
            replaceFragment(ChatLobbyFragment.createInstance(), withAnimation)
            (activity as? HomeActivity)?.setFeedbackEnabled(true)
        } else {
            // The league's id, name and join time are passed to EldaDorFragment.newInstance.
            val chatLeague = viewModel.getChatLeague()
            if (chatLeague != null) {
                replaceFragment(
                    EldaDorFragment.newInstance(
                        chatLeague.leagueId,
                        chatLeague.leagueName,
                        chatLeague.userJoinedOn
                    ), withAnimation
                )
                (activity as? HomeActivity)?.setFeedbackEnabled(true)
            }
        }
    }

    /**
     * Track horizontal touch movement on the news feed list
     */
    private fun onMainListTouch(view: View?, event: MotionEvent): Boolean {
        // ACTION_DOWN records the start x. On ACTION_UP the distance is computed and not kept, so
        // the method always lets the event through.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> touchStartX = event.x
            MotionEvent.ACTION_UP -> abs(event.x - touchStartX)
        }
        // Returning false leaves the touch unconsumed so the list still scrolls.
        return false
    }

    /**
     * Track horizontal touch movement on the extra news feed list
     */
    private fun onExtraListTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            // Same shape as onMainListTouch, storing the down position in touchStartY.
            MotionEvent.ACTION_DOWN -> touchStartY = event.x
            MotionEvent.ACTION_UP -> abs(event.x - touchStartY)
        }
        return false
    }

    /**
     * Setup feedback and messages click listeners
     */
    private fun setupClickListenersFeedback() {
        // Feedback button
        binding.feedbackButton.setOnClickAction { onFeedbackClick() }

        // Messages icon
        binding.messagesIconImageView.setOnClickAction { onMessagesClick() }
    }

    /**
     * Handle feedback button click
     */
    private fun onFeedbackClick() {
        // Starts the feedback screen with a plain startActivity, without the shared transition the
        // other screens use.
        openFeedback()
    }

    /**
     * Handle messages icon click
     */
    private fun onMessagesClick() {
        // The messages icon runs the same chat routing as the automatic open, but with the default
        // slide animation.
        showHomeFragment()
    }

    /**
     * Observe ViewModel LiveData
     */
    private fun observeViewModel() {
        // Premium banner (non-member only)
        viewModel.adsEnabledLiveData.observe(
            viewLifecycleOwner
        ) { isNonMember -> onNonMemberChanged(isNonMember) }

        // News data - observe section data
        viewModel.sectionLiveData.observe(
            viewLifecycleOwner
        ) { result -> onNewsResultChanged(result) }

        // Messages bubble
        viewModel.messagesBubble().observe(
            viewLifecycleOwner
        ) { visible -> onMessagesBubbleChanged(visible) }
    }

    /**
     * Handle news result change
     */
    private fun onNewsResultChanged(result: LoadResult<BaseOverviewResponse>) {
        // The Success and ErrorResult branches live in handleNewsResult.
        handleNewsResult(result)
    }

    /**
     * Handle non-member change for premium banner
     */
    private fun onNonMemberChanged(isNonMember: Boolean?) {
        // A null or false value leaves the feed as it is.
        showPremiumBanner(isNonMember)
    }

    /**
     * Handle messages bubble visibility
     */
    private fun onMessagesBubbleChanged(visible: Boolean) {
        // GONE rather than INVISIBLE, so the bubble takes no layout space while hidden.
        binding.messagesBubbleImageView.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Handle news result
     */
    private fun handleNewsResult(result: LoadResult<BaseOverviewResponse>) {
        // Used as a statement, so any LoadResult subtype other than Success or ErrorResult does
        // nothing here.
        when (result) {
            is Success -> {
                // A null section list leaves the adapter's current items in place, but the slider
                // is still set up from stages below.
                val data = result.data.newsSectionsList
                data?.let {
                    mAdapter.setItems(
                        it,
                        viewModel.adsEnabledLiveData.value == true,
                        viewModel.hasSingleItem()
                    )
                }

                // Decides which list is visible. For example, a response with no stages shows the
                // extra feed list.
                setupSliderAdapter(result.data.stages)
            }
            is ErrorResult -> {
                // The error may be null; showError then does nothing.
                val error = result.error
                showError(error)
            }
        }
    }

    /**
     * Show error
     */
    private fun showError(error: Throwable?) {
        // Non-null errors are first sent to the crash reporter and then shown as a toast. The
        // toast is skipped if the fragment has no activity.
        if (error != null) {
            CrashReporter.report(error)
            val errorData = toErrorData(error)
            activity?.let { showToast(it.toMessage(errorData)) }
        }
    }

    /**
     * Open news feed items list
     */
    private fun openNewsSection(sectionId: String, sectionTitle: String) {
        // Does nothing when the fragment is detached from its activity.
        activity?.let {
            val intent = NewsFeedItemsListActivity.newIntent(it, sectionId, sectionTitle)
            ActivityTransitions.startWithTransition(activity, intent)
        }
    }

    /**
     * Handle side menu item click
     */
    private fun handleSideMenuClick(data: SideMenuItem) {
        // The settings entry is recognised by its localized label, compared without case, because
        // its URL is null. Any other entry opens only if its link is not blank.
        if (data.name.equals(
                binding.root.context.getString(R.string.side_menu__settings),
                ignoreCase = true
            )
        ) {
            activity?.let {
                ActivityTransitions.startWithTransition(
                    it,
                    GeneralSettingsActivity.createIntent(
                        it
                    )
                )
            }
        } else if (!data.urlLink.isNullOrBlank()) {
            // Opens the link in WebActivity with the menu label as its title.
            openNewsItemWeb(data.name, data.urlLink)
        }
    }

    /**
     * Replace fragment
     */
    private fun replaceFragment(fragment: Fragment, withAnimation: Boolean) {
        // Uses add rather than replace, so the chat fragment is stacked on top of
        // fragment_holder_layout and this fragment stays underneath.
        activity?.let {
            val fragmentManager = it.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()

            if (withAnimation) {
                fragmentTransaction.setTranslateAnimations()
            }

            // No addToBackStack call is made, so the transaction is not recorded on the back
            // stack.
            fragmentTransaction.add(R.id.fragment_holder_layout, fragment)
            // Commits even if the activity has already saved its state, at the cost that the
            // change may be lost if that state is restored.
            fragmentTransaction.commitAllowingStateLoss()
            (activity as? HomeActivity)?.setFeedbackEnabled(true)
        }
    }

    /**
     * Open news item external/internal
     */
    private fun openNewsItem(itemId: String, title: String?, url: String?) {
        activity?.let {
            // A non-blank url opens WebActivity and tracks an external article. A null or blank
            // url, for example "", opens NewsItemDetailActivity by itemId and tracks an internal
            // article.
            val intent = if (url != null && !url.isBlank()) {
                trackEvent("External Article Opened")
                WebActivity.createIntent(
                    it, title, url
                )
            } else {
                trackEvent("Internal Article Opened")
                NewsItemDetailActivity.newIntent(it, itemId, title)
            }

            ActivityTransitions.startWithTransition(it, intent)
            // The click is reported to the view model only after the screen has been started, and
            // only while the activity exists.
            viewModel.trackNewsItemClicked(itemId)
        }
    }

    /**
     * Open news item in web view
     */
    private fun openNewsItemWeb(title: String?, url: String?) {
        activity?.let {
            // Null or blank URLs are ignored, so menu entries without links do nothing.
            if (url != null && !url.isBlank()) {
                ActivityTransitions.startWithTransition(
                    it, WebActivity.createIntent(
                        it, title, url
                    )
                )
            }
        }
    }

    /**
     * Open feedback screen
     */
    private fun openFeedback() {
        // activity may be null here if the fragment is detached.
        val intent = FeedbackActivity.createIntent(activity)
        startActivity(intent)
    }

    /**
     * Open media URL directly
     */
    private fun openMediaUrl(urlMedia: String?) {
        // Null or blank URLs are ignored; a detached fragment returns early as well.
        if (urlMedia != null && !urlMedia.isBlank()) {
            // The activity is used as the context for startActivity.
            val context = activity ?: return
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(urlMedia)
                context.startActivity(browserIntent)
            } catch (e: ActivityNotFoundException) {
                // Thrown when no installed app can handle ACTION_VIEW for the URI; it is reported
                // and the tap is otherwise ignored.
                CrashReporter.report(e)
            }
        }
    }

    /**
     * Show the premium banner for non-members
     */
    private fun showPremiumBanner(isNonMember: Boolean?) {
        // Only an explicit true adds a banner. A later false or null does not remove an ad view
        // that was already set on the adapter.
        if (isNonMember == true) {
            activity?.let {
                it.createAdView(
                    BannerUnit.PremiumBannerBase
                )?.let { adView -> mAdapter.setAdView(adView) }
            }
        }
    }

    /**
     * Scroll to top
     */
    fun scrollToTop() {
        // Scrolls the content back to the top over 250 ms.
        binding.nestedScrollView.smoothScrollTo(0, 0, 250)

        val layout = binding.motionLayout

        // A progress other than 0 means the header motion has moved away from its start state. It
        // is sent back to the start, progress is forced to 0, and the app bar is expanded.
        if (layout.progress != 0.0f) {
            layout.transitionToStart()
            layout.setProgress(0.0f)
            binding.appBarLayout.setExpanded(true)
        }
    }

    /**
     * Bind configuration and initialize UI
     */
    fun bindConfig(urls: ConfigUrls, showFeedbackButton: Boolean) {
        // Must come before setupRecyclerViews, because that first access to sideMenuAdapter builds
        // the menu from viewModel.configUrls.
        viewModel.configUrls = urls
        // Attaches the lazily built side menu adapter to its list.
        setupRecyclerViews()

        // Show/hide feedback button
        binding.feedbackButton.setVisibleState(showFeedbackButton)
    }

    /**
     * Build side menu items
     */
    private fun buildSideMenuItems(): MutableList<SideMenuItem> {
        // Settings comes first with no URL. The other five entries take their links from
        // viewModel.configUrls, so each link is null when config is missing.
        val items = mutableListOf<SideMenuItem>()

        // The settings label here must match the string compared in handleSideMenuClick, or taps
        // on it would fall through to the URL branch.
        items.add(
            SideMenuItem(
                R.drawable.ic_sidemenu_settings,
                resources.getString(R.string.side_menu__settings),
                null
            )
        )

        items.add(
            SideMenuItem(
                R.drawable.ic_sidemenu_performance,
                resources.getString(R.string.side_menu__points_table),
                viewModel.configUrls?.urlPointsTable
            )
        )

        items.add(
            SideMenuItem(
                R.drawable.ic_sidemenu_rules,
                resources.getString(R.string.side_menu__rules_and_faqs),
                viewModel.configUrls?.urlRulesAndFAQ
            )
        )

        items.add(
            SideMenuItem(
                R.drawable.ic_sidemenu_support,
                resources.getString(R.string.side_menu__support),
                viewModel.configUrls?.urlSupport
            )
        )

        items.add(
            SideMenuItem(
                R.drawable.ic_sidemenu_terms_and_conditions,
                resources.getString(R.string.side_menu__terms_and_conditions),
                viewModel.configUrls?.urlTermsConditions
            )
        )

        items.add(
            SideMenuItem(
                R.drawable.ic_sidemenu_data_privacy,
                resources.getString(R.string.side_menu__data_privacy),
                viewModel.configUrls?.urlDataPrivacy
            )
        )

        // Returned as a mutable list to the SideMenuAdapter constructor.
        return items
    }
}
