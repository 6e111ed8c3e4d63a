/*
 * Hosts the registration flow. The activity's intent extras are read under the same string keys
 * that createIntent writes, and they are passed into a RegistrationFragment placed in the fragment
 * container. A lazily built Facebook CallbackManager receives every activity result through
 * onActivityResult. obtainCallbackManager exposes that same instance so other code can register
 * with it. A back callback pops fragments pushed above registration and closes the activity once
 * only the registration entry is left.
 */
package com.jalnetix.bundesliga.ui.appStart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.facebook.CallbackManager
import com.jalnetix.bundesliga.R
import app.util.setTranslateAnimations
import app.ui.binding.FragmentHolderActivityBinding
import registration.RegistrationFragment

class PreLoginActivity : AppCompatActivity() {

    private lateinit var binding: FragmentHolderActivityBinding
    /**
     * Built on first use, either by obtainCallbackManager or by the first onActivityResult, and
     * then reused so results reach whatever was registered on it.
     */
    private val callbackManager: CallbackManager by lazy(::createCallbackManager)

    private fun createCallbackManager(): CallbackManager {
        return CallbackManager.Factory.create()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result, whatever its request code, so the SDK can handle results from its
        // own login flow.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentHolderActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // These keys must match the ones createIntent writes; a mismatch reads the value as null,
        // or as false for the flags.
        val invitationCode = intent.getStringExtra("branch_league_code")
        val branchChallengeId = intent.getStringExtra("branch_challenge_id")
        // createIntent stores these flags as nullable Booleans; a null flag is read back as the
        // false default.
        val isAccountDeleted = intent.getBooleanExtra("is_account_deleted", false)
        val existingSubscription = intent.getBooleanExtra("existing_subscription", false)
        val refParams = intent.getStringExtra("branch_params")
        val deepLink = intent.getStringExtra("deep_link")
        // On recreation the fragment manager restores the existing fragment, so adding again only
        // on a fresh start avoids a second registration fragment.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.fragment_container,
                    RegistrationFragment.newInstance(
                        invitationCode = invitationCode,
                        branchChallengeId = branchChallengeId,
                        isAccountDeleted = isAccountDeleted,
                        existingSubscription = existingSubscription,
                        refParams = refParams,
                        deepLink = deepLink
                    )
                )
                .setTranslateAnimations()
                .addToBackStack("REGISTRATION_FRAGMENT")
                .commitAllowingStateLoss()
        }

        // Bound to this screen's lifecycle, so it is asked before the fragment manager pops the
        // registration entry.
        onBackPressedDispatcher.addCallback(this) {
            // Registration itself is back-stack entry 1. With a screen pushed on top the count is
            // 2, so back pops to registration. At 1, finishing avoids popping it and leaving an
            // empty container.
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    /**
     * Hands out the same lazily created instance that onActivityResult forwards to, so registered
     * callbacks receive the results.
     */
    fun obtainCallbackManager(): CallbackManager = callbackManager

    companion object {
        fun createIntent(
            from: Context,
            invitationCode: String?,
            branchChallengeId: String?,
            isAccountDeleted: Boolean?,
            existingSubscription: Boolean?,
            refParams: String?,
            deepLink: String?
        ): Intent {
            return Intent(from, PreLoginActivity::class.java).apply {
                putExtra("branch_league_code", invitationCode)
                putExtra("branch_challenge_id", branchChallengeId)
                putExtra("is_account_deleted", isAccountDeleted)
                putExtra("existing_subscription", existingSubscription)
                putExtra("branch_params", refParams)
                putExtra("deep_link", deepLink)
            }
        }
    }
}
