/*
 * Shows a notifications screen and leaves it through ActivityNavigator.goBack in NATURAL mode,
 * both from the on-screen back button and the system back action; callers open it with the Intent
 * from createIntent.
 */
package com.jalnetix.bundesliga.modules.main.inbox.components.notifications.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import app.ui.binding.NotificationsActivityBinding
import helpers.ActivityNavigator

class NotificationsActivity : BaseActivity() {
    companion object {
        fun createIntent(from: Context): Intent {
            return Intent(from, NotificationsActivity::class.java)
        }
    }

    private lateinit var binding: NotificationsActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run after binding is assigned, because initUi reads binding.backButton and an unset
        // lateinit would throw.
        initUi()
    }

    override fun initUi() {
        binding.backButton.setOnClickListener { handleBackClick() }
    }

    override fun onBackPressed() {
        ActivityNavigator.goBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    private fun handleBackClick() {
        // Sends the button through the same path as system back, so both leave the screen the same
        // way.
        onBackPressed()
    }
}
