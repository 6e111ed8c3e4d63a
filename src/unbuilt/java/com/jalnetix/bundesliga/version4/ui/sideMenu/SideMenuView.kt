package com.jalnetix.bundesliga.version4.ui.sideMenu

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.slidingpanelayout.widget.SlidingPaneLayout

import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.main.team.components.webview.WebViewActivity
import com.jalnetix.bundesliga.version4.data.DataStore

import helpers.ActivityNavigator
import app.util.ImageLoader

import util.ViewUtils

import util.ColorResolver
import app.util.CrashReporter
import app.util.ErrorMapper
import hq.Failure
import hq.Result
import hq.Success

import javax.inject.Inject

import app.ui.binding.SideMenuBinding

import nk.AppConfig

import zp.MenuOption
import zp.OnMenuItemClickListener
import zp.SideMenuAdapter

/**
 * Custom view that implements a side menu with sliding pane behavior.
 */
class SideMenuView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val openedAlpha = 1.0F
    private val closedAlpha = 0.1F

    private lateinit var binding: SideMenuBinding

    @Inject
    lateinit var datastore: DataStore

    private var menuIcon: ImageView? = null
    private var contentLayout1: View? = null
    private var contentLayout2: View? = null
    private var slidingPane: SlidingPaneLayout? = null
    private val slideThreshold = 0.1
    private val baseScale = 0.85f
    private val scaleFactor = 0.15f
    private val marginStart = context.resources.getDimensionPixelSize(R.dimen.app_margin)
    private val footerStartPadding = context.resources.getDimensionPixelSize(R.dimen.side_menu_footer_start_padding)
    /**
     * With marginStart at 16 px, leftOffset is -32 and slideDistance is 48. applySlideProgress
     * then moves the menu from -32 at offset 0 to 16 at offset 1.0, which equals the marginStart
     * that the open and close callbacks pin it to.
     */
    private val leftOffset = (marginStart * -1) * 2
    private val slideDistance = marginStart * 3
    private var appConfig: AppConfig? = null

    /**
     * Each resource must be an animated vector, or the cast throws when the view is constructed.
     * The same instance is reused and restarted on every toggle.
     */
    private val closeStartIcon = ColorResolver.getDrawable(context, R.drawable.ic_side_menu_close_start) as AnimatedVectorDrawable
    private val closeEndIcon = ColorResolver.getDrawable(context, R.drawable.ic_side_menu_close_end) as AnimatedVectorDrawable
    private val openStartIcon = ColorResolver.getDrawable(context, R.drawable.ic_side_menu_open_start) as AnimatedVectorDrawable
    private val openEndIcon = ColorResolver.getDrawable(context, R.drawable.ic_side_menu_open_end) as AnimatedVectorDrawable
    private var sliding: Boolean = false
    private lateinit var menuAdapter: SideMenuAdapter
    private var settingsClickListener: () -> Unit = {}

    init {
        init(context)
    }

    /**
     * Applies the loaded app configuration.
     *
     * @param config The loaded [AppConfig].
     */
    private fun applyAppConfiguration(config: AppConfig) {
        appConfig = config
        val options = getMenuOptions()
        // Rebuilds every option, so the adapter picks up all the config urls at once.
        menuAdapter.updateItems(options)
    }

    /**
     * Logs the error and shows its message.
     * @param throwable the error thrown
     */
    private fun showError(throwable: Throwable?) {
        // A Failure with a null error is dropped without logging or a message.
        if (throwable != null) {
            CrashReporter.log(throwable)
            val error = ErrorMapper.toError(throwable)
            ColorResolver.showToast(ErrorMapper.toMessage(context, error))
        }
    }

    private fun setupMenuToggle() {
        // The toggle is only wired when bindViews has already stored an icon, which is why
        // bindViews calls this after the assignment.
        val icon = menuIcon ?: return
        ViewUtils.onClick(icon) {
            // slidingPane is read at click time, so bindViews and attachSlidingPane can be called
            // in either order. The toggle does nothing until a pane is attached.
            if (slidingPane?.isOpen == true) {
                animateToClose()
                slidingPane?.closePane()
            } else {
                animateToOpen()
                slidingPane?.openPane()
            }
        }
    }

    private fun init(context: Context) {
        // Injection must run first, because bindUser reads the lateinit datastore. The binding
        // must be inflated before bindUser and setupAdapter touch its views.
        App.instance.component.inject(this)
        binding = SideMenuBinding.inflate(LayoutInflater.from(context), this, true)
        bindUser()
        setupAdapter()
        setupClickListeners()
    }

    /**
     * Sets up the adapter and list item click handling.
     */
    private fun setupAdapter() {
        // At construction appConfig is still null, so every entry except settings has a null url
        // and does nothing when tapped. applyAppConfiguration rebuilds the list once the config
        // arrives.
        val options = getMenuOptions()
        menuAdapter = SideMenuAdapter(options, object : OnMenuItemClickListener {
            override fun onItemClick(view: View, position: Int, data: MenuOption) {
                ColorResolver.performClickFeedback(view)

                // Settings is recognised by its localized title, compared case-insensitively. Any
                // entry with the same title would be routed here instead of to a web view.
                if (data.title.equals(context.getString(R.string.side_menu__settings), ignoreCase = true)) {
                    // settings
                    settingsClickListener()
                    return
                }

                data.url?.let { url ->
                    if (url.isNotBlank()) {
                        openWebView(data.title, url)
                    }
                }

            }
        })

        binding.menuList.adapter = menuAdapter
    }

    /**
     * Opens a web url via an ACTION_VIEW intent.
     *
     * @param url The url to open.
     */
    private fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            CrashReporter.log(exception)
        }
    }

    /**
     * Sets the close icon to the menu icon and starts the animation.
     */
    private fun animateToClose() {
        menuIcon?.apply {
            setImageDrawable(closeStartIcon)
            closeStartIcon.start()
        }

    }

    /**
     * Sets the open icon to the menu icon and starts the animation.
     */
    private fun animateToOpen() {
        menuIcon?.apply {
            setImageDrawable(openStartIcon)
            openStartIcon.start()
        }

    }

    /**
     * Retrieves the menu options including any dynamic urls.
     *
     * @return The list of menu options.
     */
    private fun getMenuOptions(): MutableList<MenuOption> {
        val options = mutableListOf<MenuOption>()

        options.add(MenuOption(R.drawable.ic_sidemenu_settings, resources.getString(R.string.side_menu__settings), null))
        options.add(MenuOption(R.drawable.ic_sidemenu_performance, resources.getString(R.string.side_menu__points_table), appConfig?.urlPointsTable))
        options.add(MenuOption(R.drawable.ic_sidemenu_rules, resources.getString(R.string.side_menu__rules_and_faqs), appConfig?.urlRulesAndFAQ))
        options.add(MenuOption(R.drawable.ic_sidemenu_support, resources.getString(R.string.side_menu__support), appConfig?.urlSupport))
        options.add(MenuOption(R.drawable.ic_sidemenu_terms_and_conditions, resources.getString(R.string.side_menu__terms_and_conditions), appConfig?.urlTermsConditions))
        options.add(MenuOption(R.drawable.ic_sidemenu_data_privacy, resources.getString(R.string.side_menu__data_privacy), appConfig?.urlDataPrivacy))

        return options
    }

    /**
     * Sets up click listeners for social media icons.
     */
    private fun setupClickListeners() {
        binding.footer.apply {
            instagramButton.setOnClickListener { onInstagramClicked(it) }
            facebookButton.setOnClickListener { onFacebookClicked(it) }
            spotifyButton.setOnClickListener { onSpotifyClicked(it) }
            youtubeButton.setOnClickListener { onYoutubeClicked(it) }
            twitchButton.setOnClickListener { onTwitchClicked(it) }
            twitterButton.setOnClickListener { onTwitterClicked(it) }
            discordButton.setOnClickListener { onDiscordClicked(it) }
        }
    }

    /**
     * See [setupClickListeners]
     */
    private fun onTwitchClicked(view: View) {
        // Before a config is loaded, or when this url is null, the button only gives click
        // feedback.
        appConfig?.let {
            it.urlTwitch?.let { url ->
                openUrl(url)
            }
        }

        ColorResolver.performClickFeedback(view)
    }

    /**
     * Updates the availability of the side menu by adjusting the max width.
     * A max width of 0 will hide the side menu, while a max width
     * the size of side_menu_width will show it.
     *
     * @param availability Boolean indicating if the side menu should be available.
     */
    private fun setAvailability(availability: Boolean) {
        val maxWidthPixels = if (availability) {
            // getDimension returns pixels as a float, and toInt truncates it. A max width of 0
            // hides the menu.
            context.resources.getDimension(R.dimen.side_menu_width).toInt()
        } else {
            0
        }
        maxWidth = maxWidthPixels
    }

    /**
     * See [setupClickListeners]
     */
    private fun onTwitterClicked(view: View) {
        appConfig?.let {
            it.urlTwitter?.let { url ->
                openUrl(url)
            }
        }

        ColorResolver.performClickFeedback(view)
    }

    /**
     * See [setupClickListeners]
     */
    private fun onDiscordClicked(view: View) {
        appConfig?.let {
            it.urlDiscord?.let { url ->
                openUrl(url)
            }
        }

        ColorResolver.performClickFeedback(view)
    }

    /**
     * See [setupClickListeners]
     */
    private fun onInstagramClicked(view: View) {
        appConfig?.let {
            it.urlInstagram?.let { url ->
                openUrl(url)
            }
        }

        ColorResolver.performClickFeedback(view)
    }

    /**
     * See [setupClickListeners]
     */
    private fun onFacebookClicked(view: View) {
        appConfig?.let {
            it.urlFacebook?.let { url ->
                openUrl(url)
            }
        }

        ColorResolver.performClickFeedback(view)
    }

    /**
     * See [setupClickListeners]
     */
    private fun onSpotifyClicked(view: View) {
        appConfig?.let {
            it.urlSpotify?.let { url ->
                openUrl(url)
            }
        }

        ColorResolver.performClickFeedback(view)
    }

    /**
     * See [setupClickListeners]
     */
    private fun onYoutubeClicked(view: View) {
        appConfig?.let {
            it.urlYoutube?.let { url ->
                openUrl(url)
            }
        }

        ColorResolver.performClickFeedback(view)
    }

    /**
     * Sets or updates values for the user profile within the SideMenu.
     */
    fun bindUser() {
        // With no current user the profile views are left unchanged. bindUser is public so it can
        // be called again after the user changes.
        datastore.currentUser?.let { user ->
            // image
            ImageLoader.load(
                    context,
                    user.userId,
                    binding.profileImage,
                    R.drawable.ic_player_profile_base
            )

            // name
            binding.userName.text = user.name

            // status
            val status = when {
                // isMember is checked before isPro, so a user with both flags shows the member
                // status.
                user.isMember -> R.string.user_member
                user.isPro -> R.string.user_pro
                else -> R.string.user_amateur
            }
            binding.userStatus.text = resources.getString(status)
        }
    }

    /**
     * Updates the menu scale and alpha value based on slide offset.
     * This is called from the panel slide listener set in [attachSlidingPane].
     *
     * @param slideOffset The current slide offset (0.0 - 1.0).
     */
    fun applySlideProgress(slideOffset: Float) {
        // fade in the menu's alpha
        binding.menuContainer.alpha = slideOffset

        // scale up menu view
        val scale = baseScale + (scaleFactor * slideOffset)
        binding.menuContainer.scaleX = scale
        binding.menuContainer.scaleY = scale

        // slide menu icon
        if (slideOffset > slideThreshold) {
            // Above the threshold this loads a fresh drawable on every slide callback. The end
            // icons replace it only if the slide finishes through the open or close callbacks.
            menuIcon?.setImageDrawable(ColorResolver.getDrawable(context, R.drawable.ic_side_menu_slide))
        }

        // slide menu
        val startPosition = leftOffset + (slideOffset * slideDistance)
        binding.menuContainer.left = startPosition.toInt()
    }

    /**
     * Opens a WebView to show the provided url.
     *
     * @param title The title of the webview.
     * @param url The url to open inside the webview.
     */
    fun openWebView(title: String, url: String) {
        WebViewActivity.newIntent(context, title, url).also { intent ->
            ActivityNavigator.navigate(context as Activity, intent, ActivityNavigator.TransitionType.NATURAL)
        }
    }

    /**
     * Binds the views required for the SideMenu functionality.
     *
     * @param menuIcon The ImageView for the menu icon.
     * @param contentLayout1 The first content layout to update.
     * @param contentLayout2 The second content layout to update.
     */
    fun bindViews(menuIcon: ImageView,
                  contentLayout1: View,
                  contentLayout2: View) {

        this.menuIcon = menuIcon
        this.menuIcon?.setImageDrawable(ColorResolver.getDrawable(context, R.drawable.ic_side_menu_default))
        setupMenuToggle()

        this.contentLayout1 = contentLayout1
        this.contentLayout2 = contentLayout2
    }

    /**
     * Sets the opened state of the menu.
     */
    fun setOpenedState() {
        val icon = menuIcon ?: return
        icon.setImageDrawable(closeEndIcon)
        closeEndIcon.start()

        contentLayout1?.alpha = openedAlpha
        contentLayout2?.alpha = openedAlpha
    }

    /**
     * Sets the closed state of the menu.
     */
    fun setClosedState() {
        val icon = menuIcon ?: return
        icon.setImageDrawable(openEndIcon)
        openEndIcon.start()

        contentLayout1?.alpha = closedAlpha
        contentLayout2?.alpha = closedAlpha
    }

    override fun onDetachedFromWindow() {
        slidingPane?.apply {
            // Clears the listener so the pane stops calling into this view after it leaves the
            // window.
            setPanelSlideListener(null)
        }

        super.onDetachedFromWindow()
    }

    /**
     * Updates the app configuration with the result of the `AppConfig` data load.
     * If the result is a success, applies the app configuration.
     * If the result is a failure, shows an error.
     *
     * @param result The Result containing the [AppConfig] data or an error.
     */
    fun setAppConfigurationDataResult(result: Result<AppConfig>) {
        when (result) {
            is Success -> applyAppConfiguration(result.data)
            is Failure -> showError(result.error)
        }
    }

    private var _available = false

    /**
     * Updates the availability of the side menu by adjusting the max width.
     * A max width of 0 will hide the side menu, while a max width
     * the size of side_menu_width will show it.
     *
     * @param availability The flag indicating if the side menu should be available.
     */
    fun setAvailable(availability: Boolean) {
        _available = availability
        setAvailability(availability)
    }

    /**
     * Binds and configures the SideMenuView and its associated [SlidingPaneLayout].
     *
     * @param view The view containing the sliding pane.
     * @param slidingPaneId The ID of the sliding pane to configure.
     * @param onSettingsClicked Unit to be executed when the settings item of the side menu is clicked.
     * @throws Exception If the sliding pane with the provided ID is not found.
     */
    fun attachSlidingPane(
            view: View,
            slidingPaneId: Int,
            onSettingsClicked: () -> Unit
    ) {
        // findViewById returns null when the id is absent, and this turns that into an exception
        // instead of leaving the pane silently unset.
        slidingPane = view.findViewById(slidingPaneId) ?: throw Exception("Couldn't find the Sliding Pane")

        // Configure the sliding pane
        slidingPane?.apply {
            sliderFadeColor = ColorResolver.getColor(this@SideMenuView.context, R.color.transparent)

            setPanelSlideListener(object : SlidingPaneLayout.PanelSlideListener {
                override fun onPanelSlide(panel: View, slideOffset: Float) {
                    // Offsets at or below slideThreshold are ignored. A tap on the menu icon also
                    // moves the pane without a drag, so `sliding` is only set once a slide passes
                    // the threshold. The open and close callbacks check this flag before playing
                    // the end icons, so they don't replace an animation that animateToOpen or
                    // animateToClose already started.
                    if (slideOffset > slideThreshold) {
                        applySlideProgress(slideOffset)
                        sliding = true
                    }
                }

                // A drag that ends open dims both content layouts to closedAlpha (0.1) through
                // setClosedState. A drag that ends closed, below, sets them to openedAlpha (1.0).
                override fun onPanelOpened(panel: View) {
                    if (sliding) {
                        setClosedState()
                    }
                    sliding = false

                    // Both end states reset `left` directly, so a drag that stopped part-way
                    // doesn't leave the menu or the footer shifted by applySlideProgress.
                    binding.menuContainer.left = marginStart
                    binding.footer.footerContent.left = footerStartPadding
                }

                override fun onPanelClosed(panel: View) {
                    if (sliding) {
                        setOpenedState()
                    }
                    sliding = false

                    binding.menuContainer.left = marginStart
                    binding.footer.footerContent.left = footerStartPadding
                }
            })
        }

        // Until this is set, tapping settings runs the empty default listener.
        settingsClickListener = onSettingsClicked
    }
}
