/*
 * Shows a web page in a WebView with a title, back, forward and close buttons, and a progress bar.
 * Intent extras pick the URL, the title, an optional news id and a WebPageType. Three fixed
 * landing page URLs are requested through LandingPageViewModel, whose landingUrl LiveData supplies
 * the address that is actually loaded, and every other URL is loaded directly. PageWebViewClient
 * drives the progress bar and button tints, hands non-http links to other apps, and ends the
 * activity with a result for the first deeplink URL or for an SSL error on TIPWIN_REG pages.
 * onCreate has to inflate the binding and get both view models before readIntentExtras, because
 * that method uses all of them.
 */
package com.jalnetix.bundesliga.modules.main.team.components.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import helpers.ActivityNavigator
import helpers.AnalyticsLogger
import app.ui.binding.WebViewBinding

/**
 * Activity for display web page inside WebView
 */
class WebViewActivity : BaseActivity() {

    private lateinit var binding: WebViewBinding
    private lateinit var viewModel: WebViewModel
    private lateinit var settingsViewModel: LandingPageViewModel

    // in case the activity is opened for register a tipwin account, an SSL error is returned as result
    private var intentType: WebPageType = WebPageType.OTHER

    private var deeplink = ""

    /**
     * The extra keys written here must match the ones readIntentExtras reads back.
     */
    companion object IntentFactory {
        /**
         * Creates intent for the web view activity
         */
        fun createIntent(context: Context?, title: String?, url: String?): Intent {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                this.putExtra("url", url)
                this.putExtra("title", title)
            }
            return intent
        }


        fun createIntentWithNews(
            context: Context?, title: String?, url: String?, newsId: String? = null,
            type: WebPageType = WebPageType.OTHER
        ): Intent {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                this.putExtra("url", url)
                this.putExtra("title", title)
                this.putExtra("newsId", newsId)
                // A Kotlin enum is Serializable, so this uses the Serializable putExtra overload
                // and is read back with getSerializable.
                this.putExtra("intent_type", type)
            }
            return intent
        }
    }

    /**
     * Being nested, this class can reach the activity's private intentType, deeplink,
     * updateNavIcons and returnDeeplink.
     */
    class PageWebViewClient(
        private val binding: WebViewBinding,
        private val activity: WebViewActivity
    ) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            // Navigation can change canGoBack and canGoForward, so the button tints are refreshed
            // after each page finishes.
            binding.progressBar.visibility = View.GONE
            activity.updateNavIcons()
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            // Only TIPWIN_REG pages end the activity on an SSL error, with result code 512. Other
            // types get just the superclass handling.
            if (activity.intentType == WebPageType.TIPWIN_REG) {
                activity.setResult(512)
                activity.onBackPressed()
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            binding.progressBar.visibility = View.VISIBLE
        }

        /**
         * Links with a non-http scheme are handed to an external intent,
         * the first deep link is returned to the caller
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url
            if (url != null && !url.toString().contains("deeplink.example")) {
                try {
                    return if (!url.toString().startsWith("http://") && !url.toString().startsWith("https://")) {
                        val intent = Intent(Intent.ACTION_VIEW, url)
                        activity.startActivity(intent)
                        true
                    } else {
                        false
                    }
                } catch (ignore: Throwable) {
                    return false
                }
            } else if (url?.toString()?.contains("deeplink.example") == true && activity.deeplink.isBlank()) {
                activity.deeplink = url.toString()
                activity.returnDeeplink(activity.deeplink)
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Mirrors the page load percentage, from 0 to 100, on the progress bar.
     */
    class ProgressChromeClient(private val binding: WebViewBinding) : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding.progressBar.progress = newProgress
        }
    }


    /**
     * The type extra has to be a WebPageType, otherwise intentType stays OTHER. A missing URL
     * becomes an empty string.
     */
    private fun readIntentExtras() {
        intent?.let {
            it.extras?.let { bundle ->
                if (bundle.getSerializable("intent_type") != null
                        && bundle.getSerializable("intent_type") is WebPageType) {
                    intentType = bundle.getSerializable("intent_type") as WebPageType
                }

                binding.title.text = bundle.getString("title")
                val url = bundle.getString("url") ?: ""


                // The observer is attached before the request, so the landing URL it produces is
                // loaded when it arrives.
                if (isLandingPage(url)) {
                    bindViewModel()
                    settingsViewModel.requestPage(url)
                } else {
                    binding.webView.loadUrl(url)
                }


                val newsId: String? = bundle.getString("newsId")
                // The news id is passed to viewModel only when it is present.
                newsId?.let {
                    viewModel.loadNews(newsId)
                }
            }
        }
    }

    /**
     * Sends the deeplink back as the "deeplink" extra with RESULT_OK, then leaves through the
     * app's navigator.
     */
    private fun returnDeeplink(deeplink: String) {
        val intent = Intent().apply {
            putExtra("deeplink", deeplink)
        }
        setResult(RESULT_OK, intent)
        ActivityNavigator.back(this, ActivityNavigator.BackMode.NATURAL)
    }

    // Init WebView clients
    private fun setupWebClients() {
        binding.webView.webViewClient = PageWebViewClient(binding, this)
        binding.webView.webChromeClient = ProgressChromeClient(binding)
    }

    private fun configureWebSettings() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = false
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        }
    }

    /**
     * Buttons are tinted color_kb01 when that direction is available and kb_05_iron when it is
     * not, using SRC_IN so that only the icon shape is recolored.
     */
    private fun updateNavIcons() {
        binding.backButton.setColorFilter(
            ContextCompat.getColor(
                this,
                if (binding.webView.canGoBack()) R.color.color_kb01 else R.color.kb_05_iron
            ),
            PorterDuff.Mode.SRC_IN
        )
        binding.forwardButton.setColorFilter(
            ContextCompat.getColor(
                this,
                if (binding.webView.canGoForward()) R.color.color_kb01 else R.color.kb_05_iron
            ),
            PorterDuff.Mode.SRC_IN
        )
    }


    /**
     * Back and forward step through the WebView history only when a step exists. Close goes
     * through onBackPressed.
     */
    override fun initUi() {
        configureWebSettings()
        setupWebClients()

        binding.backButton.setOnClickListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            }
        }

        binding.forwardButton.setOnClickListener {
            if (binding.webView.canGoForward()) {
                binding.webView.goForward()
            }
        }

        binding.closeButton.setOnClickListener {
            onBackPressed()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)


        viewModel = ViewModelProvider(this).get(WebViewModel::class.java)
        settingsViewModel = ViewModelProvider(this).get(LandingPageViewModel::class.java)

        readIntentExtras()
        initUi()

        AnalyticsLogger.logEvent(
            name = "External link opened"
        )
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        binding.webView.destroy()
        super.onDestroy()
    }

    private fun bindViewModel() {
        settingsViewModel.landingUrl.observe(this, {
            binding.webView.loadUrl(it)
        })
    }

    /**
     * These are exact string matches, so a query string or a trailing slash makes a URL load
     * directly instead.
     */
    private fun isLandingPage(url: String): Boolean =
            url == "https://company.example/landingpage/agb.html" ||
                    url == "https://company.example/landingpage/datenschutz.html" ||
                    url == "https://company.example/landingpage/faq.html"


    /**
     * The system back key leaves the activity through ActivityNavigator and does not step back
     * through the WebView history.
     */
    override fun onBackPressed() {
        ActivityNavigator.back(this, ActivityNavigator.BackMode.NATURAL)
    }

}
