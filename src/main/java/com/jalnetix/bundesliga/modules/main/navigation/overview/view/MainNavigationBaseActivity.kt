package com.jalnetix.bundesliga.modules.main.navigation.overview.view

import android.os.Bundle
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import preferences.Preferences

/**
 * Base of the older main screen: it keeps the league invitation code and the challenge code it was opened with
 * (extras "bundle_invite_code" and "bundle_challenge_code") until the screen has used them, and reaches the
 * settings store.
 */
abstract class MainNavigationBaseActivity : BaseActivity() {
    private var inviteCode: String? = null
    private var challengeCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        inviteCode = intent?.getStringExtra("bundle_invite_code")
        challengeCode = intent?.getStringExtra("bundle_challenge_code")
        super.onCreate(savedInstanceState)
    }

    fun getInviteCode(): String? = inviteCode
    fun setInviteCode(code: String?) { inviteCode = code }
    fun getChallengeCode(): String? = challengeCode
    fun setChallengeCode(code: String?) { challengeCode = code }

    fun getPrefs(): Preferences = App.instance.component.preferences()

    /** Leaves the app: this screen and every one below it close. */
    fun closeTheApp() = finishAffinity()
}
