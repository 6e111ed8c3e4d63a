/*
 * Shows a titled web page in a WebView, with previous and next buttons that walk its history and a
 * back button that closes the screen. The URL and title come from intent extras set by
 * createIntent and are read once, after the WebView is configured. The WebViewClient keeps http
 * and https links in the view, sends other schemes to external apps, and recolors the navigation
 * buttons after each page finishes. The system back gesture also closes the activity with a
 * transition instead of going back in web history.
 */
package com.jalnetix.bundesliga.ui.webView

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity

import com.jalnetix.bundesliga.R

import app.ui.binding.WebActivityBinding

import app.util.ActivityTransitions
import app.util.onClick
import app.util.resolveColor

class WebActivity : AppCompatActivity() {
    companion object Launcher {
        /**
         * The keys "url" and "title" must match the ones read in loadIntentContent.
         */
        fun createIntent(from: Context?, title: String?, url: String?) = Intent(from, WebActivity::class.java).apply {
            putExtra("url", url)
            putExtra("title", title)
        }

    }

    private lateinit var binding: WebActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Setup runs before the first load so the settings and client, including the button
        // recoloring in onPageFinished, apply to it.
        setupViews()
        loadIntentContent()
    }

    override fun onDestroy() {
        // The WebView is destroyed while the binding still holds it, so its resources are released
        // before the activity is torn down.
        binding.webView.destroy()
        super.onDestroy()
    }

    fun setupViews() {
        configureWebSettings()
        setupWebViewClient()
        binding.prevButton.onClick { goBackIfPossible(this) }
        binding.nextButton.onClick { goForwardIfPossible(this) }
        binding.backButton.onClick { onBackButtonClick(this) }
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this) {
            handleBackPressed(this@WebActivity)
        }
    }

    private fun configureWebSettings() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // With the wide viewport, pages lay out at their own width and open zoomed out to fit
            // the screen.
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = false
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        }
    }

    private fun setupWebViewClient() {
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest,
            ): Boolean {
                val url = request.url.toString()
                return if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Open inside WebView
                    val webView = binding.webView
                    webView.loadUrl(url)
                    false
                } else {
                    // Open external apps (tel:, mailto:, etc.)
                    return try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // Returning true tells the WebView not to load the URL itself, whether or
                        // not an app could handle it.
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                            true
                        } else true
                    } catch (e: Throwable) {
                        // If parsing or launching fails, the WebView is left to handle the URL.
                        false
                    }
                }
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                updateNavButtons()
            }
        }
    }

    private fun loadIntentContent() {
        // Without extras nothing is loaded and the title keeps its layout value.
        val extras = intent?.extras ?: return
        val webUrl = extras.getString("url").orEmpty()
        val title = extras.getString("title")
        binding.toolbarTitle.text = title
        binding.webView.loadUrl(webUrl)

    }

    fun updateNavButtons() {
        // SRC_IN tints the icon with the active color only while there is history in that
        // direction. This runs only from onPageFinished.
        binding.prevButton.setColorFilter(
            resolveColor(if (binding.webView.canGoBack()) R.color.color_kb01 else R.color.kb_05_iron),
            PorterDuff.Mode.SRC_IN
        )
        binding.nextButton.setColorFilter(
            resolveColor(if (binding.webView.canGoForward()) R.color.color_kb01 else R.color.kb_05_iron),
            PorterDuff.Mode.SRC_IN
        )
    }

    private fun onBackButtonClick(activity: WebActivity) {
        activity.resetOrientation()
    }

    private fun goBackIfPossible(activity: WebActivity) {
        val webView = activity.binding.webView
        if (webView.canGoBack())
            webView.goBack()
    }
    private fun goForwardIfPossible(activity: WebActivity) {
        val webView = activity.binding.webView
        if (webView.canGoForward())
            webView.goForward()
    }

    private fun resetOrientation() = ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NATURAL)

    private fun handleBackPressed(activity: WebActivity) {
        activity.resetOrientation()
    }

}
