/*
 * Web chrome client for the feedback screen that passes file-picker requests to the activity and
 * hides its progress bar once the page has finished loading.
 */
package com.jalnetix.bundesliga.version4.ui.home

import com.jalnetix.bundesliga.ui.home.FeedbackActivity
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import util.ColorResolver

class FeedbackChromeClient(private val activity: FeedbackActivity) : WebChromeClient() {
    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        // The callback is stored on the activity before the chooser opens, so the activity already
        // holds it when it handles the chooser.
        activity.filePathCallback = filePathCallback
        activity.openFileChooser(fileChooserParams)
        // Returning true tells the WebView that the file request is being handled here.
        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Progress runs from 0 to 100, so a value of 99 leaves the bar visible and 100 hides it.
        if (newProgress >= 100) {
            ColorResolver.hide(activity.mBinding.progressbar)
        }
    }
}
