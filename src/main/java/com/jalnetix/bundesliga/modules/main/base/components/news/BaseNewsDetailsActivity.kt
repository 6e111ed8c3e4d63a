/*
 * Shows one news article by id, either as a live web page with back/forward controls or as a
 * native title, subtitle and image above two WebViews. The id comes from the launching intent and
 * is passed to both view models. Once the observers are registered, `loadNews` fills the page from
 * the article's state, and the user's state decides which ads appear. Links tapped in either
 * WebView go through `handleUrl`, which routes deep links to in-app screens and other links to
 * `WebViewActivity`. The fullscreen ad placement is stored so that pause and resume can stop and
 * restart its auto-reload.
 */
package com.jalnetix.bundesliga.modules.main.base.components.news

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.taltator.addapptr.AATKit
import com.taltator.addapptr.FullscreenPlacement
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.PlaceLaLigaDisabledAds
import com.jalnetix.bundesliga.data.model.User
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.main.navigation.overview.view.MainNavigationActivity
import com.jalnetix.bundesliga.modules.main.team.components.webview.WebViewActivity
import com.jalnetix.bundesliga.ui.playerProfile.fragment.PlayerProfileActivity
import helpers.ActivityNavigator
import helpers.ActivityNavigator.BackMode
import helpers.ActivityNavigator.TransitionType
import helpers.AdHelper
import helpers.AnalyticsLogger
import app.util.DeepLinkParser
import app.util.ImageLoader
import dc.ContentMelsadexTracker
import util.ViewUtils
import com.jalnetix.bundesliga.modules.main.team.components.webview.WebViewModel
import app.ui.binding.ActivityNewsDetailsBinding
import analytics.AnalyticsScreen

class BaseNewsDetailsActivity : BaseActivity() {
  private lateinit var binding: ActivityNewsDetailsBinding
  private lateinit var newsDetailsViewModel: NewsDetailsViewModel
  private lateinit var clickTrackViewModel: WebViewModel
  /**
   * Receives the user id once the user is observed; the in-read ad setup goes through `AdHelper`
   * separately.
   */
  private val tracker = ContentMelsadexTracker()

  /**
   * Stays null unless the observed user is an amateur, so `onPause` and `onResume` do nothing for
   * other users.
   */
  private var fullscreenPlacement: FullscreenPlacement? = null
  /**
   * Stays -1 until the first article arrives; `handleUrl` compares it with 2 to decide whether
   * links are intercepted.
   */
  private var newsType: Int = -1

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityNewsDetailsBinding.inflate(layoutInflater)
    setContentView(binding.root)
    App.instance.component.inject(this)
    newsDetailsViewModel = ViewModelProvider(this)[NewsDetailsViewModel::class.java]
    clickTrackViewModel = ViewModelProvider(this)[WebViewModel::class.java]

    // The id must be set before `bindViewModel` calls `loadNews`, and the WebView clients must
    // exist before the observer loads any content.
    readNewsIdFromIntent()
    initUi()
    setupWebViewClients()
    bindViewModel()

    if (newsDetailsViewModel.isChallengeMode()) {
      trackFirebaseScreenEvent(AnalyticsScreen.CHALLENGE_BASE_ARTICLE)
    } else {
      AnalyticsLogger.logEvent("Internal article opened")
      trackFirebaseScreenEvent(AnalyticsScreen.BASE_ARTICLE)
    }
  }

  override fun onPause() {
    // The placement is paused before `super.onPause()` and resumed only after `super.onResume()`,
    // so the ad work stays inside the activity's active period.
    fullscreenPlacement?.let {
      it.stopAutoReload()
      AATKit.onActivityPause(this)
    }
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    fullscreenPlacement?.let {
      it.startAutoReload()
      AATKit.onActivityResume(this)
    }
  }

  override fun onBackPressed() {
    // Closes through `ActivityNavigator` with the natural back mode instead of the default back
    // handling; the toolbar back button ends up here too.
    ActivityNavigator.finishActivity(this, BackMode.NATURAL)
  }

  override fun initUi() {
    binding.backButton.setOnClickListener { onBackClick() }
    binding.webViewBackButton.setOnClickListener { onGoBackClick() }
    binding.webViewForwardButton.setOnClickListener { onGoForwardClick() }
  }

  private fun onBackClick() {
    onBackPressed()
  }

  private fun onGoBackClick() {
    // The guard turns a tap into a no-op when there is no history; forward works the same way.
    if (binding.webView.canGoBack()) {
      binding.webView.goBack()
    }
  }

  private fun onGoForwardClick() {
    if (binding.webView.canGoForward()) {
      binding.webView.goForward()
    }
  }

  private fun bindViewModel() {
    newsDetailsViewModel.getArticle().observe(this@BaseNewsDetailsActivity) { article: ArticleState ->
      newsType = article.type

      when {
        // A type of 2 with a usable URL means the article is a web page. Any other type, or a null
        // or blank URL, falls through to the native layout.
        !article.url.isNullOrBlank() && article.type == 2 -> {
          binding.toolbarTitle.text = article.title
          ViewUtils.gone(binding.newsTitle)
          ViewUtils.gone(binding.newsDescription)
          ViewUtils.gone(binding.newsImage)
          // Only this branch shows the back/forward buttons, because only a loaded URL has
          // navigation history.
          binding.webView.loadUrl(article.url.toString())
          ViewUtils.visible(binding.webViewButtons)
        }

        else -> {
          ViewUtils.gone(binding.webViewButtons)
          ViewUtils.visible(binding.newsTitle)
          ViewUtils.visible(binding.newsDescription)
          ViewUtils.visible(binding.newsImage)

          binding.toolbarTitle.text = article.title
          binding.newsTitle.text = article.title
          binding.newsDescription.text = article.subtitle
          ImageLoader.loadImage(article.image, binding.newsImage)

          // The article HTML is split so the header renders in `webView` above the native block
          // and the body renders in `bodyWebView` below it.
          val html = ArticleHtml(article.html)
          val header = html.header()
          val body = html.body()

          // With a null base URL the content has no origin, so relative links resolve against
          // nothing.
          binding.webView.loadDataWithBaseURL(null, header, "text/html", "UTF-8", null)
          binding.bodyWebView.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null)
        }
      }
    }

    newsDetailsViewModel.getUser().observe(this@BaseNewsDetailsActivity) { user: User ->
      tracker.setUserId(user.userId)
      val remoteConfiguration = App.instance.component.remoteConfiguration
      val challengeAds = remoteConfiguration.getAdSettings()
      // Picks the ad configuration for the selected competition; a missing configuration or
      // missing list leaves this null.
      val amateurAdPlacementDisabledPlaces =
        challengeAds?.getConfigurations()
          ?.firstOrNull { it.competitionId == App.instance.component.remoteConfiguration.getSelectedCompetitionId() }
          ?.placesWhenHideAds
      // The in-read ad loads only when the list is null or empty, or lacks this article's
      // placement. For example, a list holding just that placement suppresses it even for an
      // amateur.
      if (amateurAdPlacementDisabledPlaces.isNullOrEmpty() || !amateurAdPlacementDisabledPlaces.contains(
          PlaceLaLigaDisabledAds.BASE_NEW_ARTICLE_MELSADEX_AD.placement
        )
      ) {
        if (user.isAmateur()) {
          loadInReadAd()
        }
      }

      // The fullscreen ad does not depend on the disabled-places list; being an amateur is enough.
      if (user.isAmateur()) {
        showFullscreenAd()
      }
    }

    // Called last so both observers are already attached when results arrive.
    newsDetailsViewModel.loadNews()
  }

  private fun readNewsIdFromIntent() {
    intent?.extras?.let { bundle ->
      newsDetailsViewModel.setNewsId(bundle.getString("news_id"))
      clickTrackViewModel.setNewsId(bundle.getString("news_id"))
    }
  }

  private fun openMainNavigation(deepLink: String) {
    // The parser returns a pair whose first and second values are passed, in that order, as the
    // invite intent's two arguments.
    val clubIdAndType = DeepLinkParser.parseChallengeLink(deepLink)
    val page = MainNavigationActivity.getInviteIntent(this, clubIdAndType.first, clubIdAndType.second)

    ActivityNavigator.startActivity(this, page, TransitionType.NATURAL, 0)
  }

  private fun handleDeepLink(url: String) {
    when {
      // This check runs first, so a URL containing both "playerprofile" and "challenges"/"join"
      // opens the profile.
      url.contains("playerprofile") -> {
        openPlayerProfile(DeepLinkParser.parsePlayerProfileLink(url).second)
      }

      url.contains("challenges") && url.contains("join") -> {
        openMainNavigation(url)
      }

      else -> DeepLinkParser.openDeepLink(Uri.parse(url), this, false)
    }
  }

  // Article links open in-app unless the article itself is a web page (type 2).
  private fun handleUrl(url: String): Boolean {
    // Returning false lets the WebView follow the link itself.
    return if (newsType == 2) {
      false
    } else {
      if (DeepLinkParser.isDeepLink(url)) {
        handleDeepLink(url)
      } else {
        startActivity(WebViewActivity.createIntent(this, "", url))
      }
      true
    }
  }

  private fun openPlayerProfile(playerId: String) {
    ActivityNavigator.startActivity(
      this, PlayerProfileActivity.createIntent(this, playerId),
      TransitionType.NATURAL, 0
    )
  }

  private fun setupWebViewClients() {
    binding.webView.settings.javaScriptEnabled = true
    binding.webView.webViewClient = object : WebViewClient() {
      override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
      ): Boolean {
        // With no request URL, the load is reported as handled, so nothing happens.
        val url = request?.url ?: return true
        return handleUrl(url.toString())
      }
    }
    binding.bodyWebView.webViewClient = object : WebViewClient() {
      override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
      ): Boolean {
        // The body view always reports the link as handled, so it never leaves the article even
        // when `handleUrl` returns false.
        request?.url?.let { handleUrl(it.toString()) }
        return true
      }
    }
  }

  private fun showFullscreenAd() {
    // A null placement skips `show()`, and the lifecycle hooks then stay idle.
    fullscreenPlacement = App.instance.loadFullscreenAd()
    fullscreenPlacement?.show()
  }

  private fun loadInReadAd() {
    // The placement id is fixed, so every article uses the same in-read slot.
    AdHelper.loadMelsadexInReadAd(
      activity = this,
      placementId = 138158,
      setupAdOpportunityTracker = { tracker ->
        binding.adContainer.addView(tracker)
      },
      onAdLoaded = { adView, ratio ->
        val adContainer = binding.adContainer
        val layoutParams = adContainer.layoutParams
        adContainer.addView(adView)
        layoutParams.height = ratio.calculateHeight(adContainer.measuredWidth)
        adContainer.layoutParams = layoutParams
      },
      onAdInvalidated = { ratio ->
        val adContainer = binding.adContainer
        val layoutParams = adContainer.layoutParams
        layoutParams.height = ratio.calculateHeight(adContainer.measuredWidth)
        adContainer.layoutParams = layoutParams
      }
    )
  }

  companion object {
    /**
     * A null `newsId` is stored as is, and `readNewsIdFromIntent` then passes null to both view
     * models.
     */
    fun createIntent(context: Context, newsId: String?): Intent {
      val intent = Intent(context, BaseNewsDetailsActivity::class.java)
      intent.putExtra("news_id", newsId)
      return intent
    }
  }
}
