/*
 * Routes an incoming link to the welcome screen. onStart starts a Branch session, and onNewIntent
 * re-initialises it; either one delivers the link data to pushCallback. An invite code or a
 * challenge id goes straight to the invite flow. Otherwise a deep link, or the activity's own
 * intent data, is forwarded. ready stays false until the callback has run once, so the call from
 * onCreate does nothing before that. intentHandled stops a deep link from being forwarded a second
 * time.
 */
package com.jalnetix.bundesliga.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.ui.appStart.WelcomeUserActivityV4
import io.branch.referral.Branch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.ActivityTransitions

class DeepLinkHelperActivity : AppCompatActivity() {
    private var ready: Boolean = false
    private var intentHandled: Boolean = false
    private val pushCallback = Branch.BranchReferralInitListener { linkData, error ->
        runOnUiThread {
            // Null link data or a missing key both give an empty string, so these two values are
            // never null.
            val inviteCode = linkData?.optString("invite_code","") ?: ""
            val challengeId = linkData?.optString("challenge_id","") ?: ""
            // Null only when linkData is null. A missing key gives an empty string, which falls
            // through to the activity's own intent data.
            val pushBundle: String? = linkData?.optString("deeplink")
            ready = true

            // An invite code takes priority over a challenge id. Both use the same intent factory,
            // and the boolean marks the challenge case.
            if (!inviteCode.isBlank()) {
                startActivity(WelcomeUserActivityV4.createInviteIntent(this, inviteCode, false).addFlags(0))
                finish()
            } else if (!challengeId.isBlank()) {
                startActivity(WelcomeUserActivityV4.createInviteIntent(this, challengeId, true).addFlags(0))
                finish()
            } else if (!intentHandled && pushBundle != null) {
                if (!pushBundle.isBlank()) {
                    startNextActivity(Uri.parse(pushBundle))
                } else {
                    handleIntentData()
                }
            }
        }
    }

    private fun handleIntentData() {
        intent.data?.let {
            startNextActivity(it)
        }
    }

    private fun startNextActivity(pushUri: Uri) {
        // Ignored until the Branch callback has set ready, so an early call from onCreate starts
        // nothing.
        if (ready) {
            // Reset the stored push deep link before handing over to the welcome screen
            intentHandled = true
            // The datastore write runs off the main thread. Starting the next screen and finishing
            // are posted back to the UI thread afterwards.
            CoroutineScope(Dispatchers.IO).launch {
                val datastoreHelper = App.instance.component.datastoreHelper()
                datastoreHelper.savePushWithDeepLinkReceived(null)

                val intent = createWelcomeIntent(pushUri.toString())
                runOnUiThread {
                    launchAndFinish(intent)
                }
            }
        }
    }

    private fun createWelcomeIntent(pushBundle: String): Intent {
        return WelcomeUserActivityV4.createIntent(this, pushBundle)
    }

    private fun launchAndFinish(intent: Intent) {
        ActivityTransitions.startWithTransition(this, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntentData()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Branch.sessionBuilder(this)
            .withCallback(pushCallback)
            .reInit()
        // setIntent must come before handleIntentData, so that the new link's data is read instead
        // of the old one.
        setIntent(intent)
        handleIntentData()
    }

    override fun onStart() {
        super.onStart()
        Branch
            .sessionBuilder(this)
            .withCallback(pushCallback)
            .withData(intent?.data)
            .init()
    }
}
