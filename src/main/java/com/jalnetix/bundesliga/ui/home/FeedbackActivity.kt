/*
 * Hosts a WebView that loads a feedback page bundled in the app's assets. It connects the page's
 * file inputs to a system picker. onShowFileChooser saves the WebView's callback and calls
 * openFileChooser, which starts the picker through the result launcher. The launcher's handler
 * then passes the chosen Uri, or null, back to the saved callback. The progress bar is hidden once
 * loading reaches 100.
 */
package com.jalnetix.bundesliga.ui.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.FeedbackActivityBinding
import app.util.launchWithTransition
import app.util.makeGone
import app.util.onActivityBackPressed

class FeedbackActivity : AppCompatActivity() {
    lateinit var mBinding: FeedbackActivityBinding
    /**
     * Holds the callback of the latest file request. Each new request overwrites it, and it stays
     * set after being answered.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = FeedbackActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Registration happens before anything can trigger a file chooser, and while still inside
        // onCreate as the result API requires.
        registerFileChooser()

        mBinding.backBtn.setOnClickListener {
            finish()
        }

        onActivityBackPressed {
            finish()
        }

        // JavaScript is switched on for the bundled page.
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress >= 100) {
                    mBinding.progressbar.makeGone()
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                this@FeedbackActivity.filePathCallback = filePathCallback
                openFileChooser(fileChooserParams)
                // Returning true tells the WebView that this activity will answer through
                // filePathCallback.
                return true
            }
        }

        // Load the local HTML file from assets
        mBinding.webView.loadUrl("file:///android_asset/html/feedback.html")
    }

    private fun registerFileChooser() {
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            var results: Array<Uri>? = null
            // When the picker is cancelled, results stays null.
            if (result.resultCode == RESULT_OK) {
                val data: Intent? = result.data
                // Only the single Uri in the result's data is passed back. An empty result also
                // gives null.
                results = data?.data?.let { arrayOf(it) }
            }
            // The WebView needs an answer to every request, null when nothing was picked
            filePathCallback?.onReceiveValue(results)
        }
    }

    fun openFileChooser(fileChooserParams: WebChromeClient.FileChooserParams?) {
        // With parameters, the intent is built from the page's own chooser settings. Without them
        // it falls back to a PDF content request.
        val intent = if (fileChooserParams != null) {
            fileChooserParams.createIntent()
        } else {
            Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "application/pdf" // Specify the type of content you want to upload
            }
        }

        // The picker is launched only when an intent was built.
        intent?.let {
            activityResultLauncher.launchWithTransition(this, it)
        }
    }

    companion object {
        fun createIntent(from: Context?) = Intent(from, FeedbackActivity::class.java)
    }
}
