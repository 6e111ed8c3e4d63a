/*
 * Shows a league invite text and lets the user copy it to the clipboard or share it through a
 * plain-text send intent. The caller supplies a LeagueType through newIntent. onCreate passes that
 * type to the view model before bindViewModel starts observing the text and asks for it to be
 * loaded. Copy and share both read what inviteTxtTv currently shows, so they act on the last text
 * the view model pushed. The back button and system back both leave through ActivityNavigator's
 * natural back mode.
 */
package com.jalnetix.bundesliga.modules.league.invite_old.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import helpers.ActivityNavigator
import util.ViewUtils
import app.ui.binding.ActivityLeagueInviteBinding
import analytics.AnalyticsScreen

class LeagueInviteActivity : BaseActivity() {

    companion object {
        private const val LEAGUE_TYPE_KEY = "leagueType"

        /**
         * The type is stored under LEAGUE_TYPE_KEY and read back with getSerializable in
         * initLeagueType, so it must go through the Serializable extra path.
         */
        fun newIntent(context: Context?, type: LeagueType): Intent {
            val intent = Intent(context, LeagueInviteActivity::class.java)
            intent.putExtra(LEAGUE_TYPE_KEY, type)
            return intent
        }
    }

    private lateinit var binding: ActivityLeagueInviteBinding
    private lateinit var viewModel: LeagueInviteViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeagueInviteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(LeagueInviteViewModel::class.java)
        initLeagueType()
        initUi()
        bindViewModel()

        trackFirebaseScreenEvent(AnalyticsScreen.INVITE_FRIENDS)
    }

    private fun initLeagueType() {
        // The cast is to a non-null type, so every launch must carry this extra; starting the
        // activity without newIntent makes this line throw.
        val leagueType = intent?.extras?.getSerializable(LEAGUE_TYPE_KEY) as LeagueType
        viewModel.setLeagueType(leagueType)
    }

    override fun initUi() {
        binding.backBtn.setOnClickListener(::onBackClick)
        binding.copyLinkBtn.setOnClickListener(::onCopyLinkClick)
        binding.shareBtn.setOnClickListener(::onShareClick)
    }

    private fun copyToClipboard(text: String?) {
        val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The invite text serves as both the clip label and its content.
        val clip = ClipData.newPlainText(text, text)
        clipboard.setPrimaryClip(clip)
    }

    private fun shareText(text: String?) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        // The intent goes straight to startActivity with no chooser around it, so the system
        // decides which app receives the text.
        startActivity(sendIntent)
    }

    private fun onShareClick(view: View) {
        val inviteText = binding.inviteTxtTv.text
        shareText(inviteText?.toString())
    }

    private fun onCopyLinkClick(view: View) {
        val inviteText = binding.inviteTxtTv.text
        copyToClipboard(inviteText?.toString())
        // The toast appears after every copy, even when the text view is empty.
        ViewUtils.showToastMessage(resources.getString(R.string.invite_to_league_copy_link_popup))
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    private fun bindViewModel() {
        // The observer is bound to this activity's lifecycle, so text updates reach the view only
        // while the activity is active.
        viewModel.inviteText.observe(this) {
            binding.inviteTxtTv.setText(it)
        }

        // The league type has already been set during onCreate, so the load can use it.
        viewModel.loadInviteText()
    }
}
