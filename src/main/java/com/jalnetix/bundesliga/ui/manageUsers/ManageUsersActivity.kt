/*
 * Lists a league's users for one of two usages, unlocking or editing and deleting, chosen by the
 * "manage_users_usage" extra. onCreate works in a fixed order: it reads the extras, builds the
 * adapter from them, injects and attaches the presenter, then decodes the league JSON and passes
 * it to the presenter. Results come back through the ManageUsersView overrides. Unlock requests
 * from adapter rows go to the view model, and its unlockedUser LiveData marks the matching rows as
 * unlocked. Edit toggles and deletes go through the presenter.
 */
package com.jalnetix.bundesliga.ui.manageUsers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.LeagueUser
import com.jalnetix.bundesliga.data.model.User
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.ui.common.view.TypefaceTextView
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import helpers.DialogHelper
import util.StringUtils
import extensions.onClickListener
import app.util.showToast
import util.ColorResolver
import javax.inject.Inject
import app.ui.binding.ManageUsersBinding
import com.jalnetix.bundesliga.ui.manageUsers.ManageUsersConstants.ManageUsersUsage

@Instrumented
class ManageUsersActivity : BaseActivity(), ManageUsersView, UserActionListener {

    /**
     * Filled by injection in registerCallbacks. Every use is null-safe, so actions do nothing
     * until injection has run.
     */
    @JvmField
    @Inject
    var presenter: ManageUsersPresenter? = null

    private lateinit var binding: ManageUsersBinding

    /**
     * setLeagueUsers appends to this list and never clears it, so each call adds its users on top
     * of the ones already held.
     */
    private val leagueUsers = mutableListOf<LeagueUser>()
    private lateinit var leagueManagerAdapter: LeagueManagerAdapter
    private lateinit var manageUsersViewModel: ManageUsersViewModel

    /**
     * Both are assigned only in readIntentExtras, and only when the intent has extras.
     * setupAdapter reads both, so the intent must carry extras.
     */
    private lateinit var screenUsage: String
    private lateinit var adminLeagueId: String

    override fun initUi() {
        binding.backButton.onClickListener {
            presenter?.onBackPressed()
        }
        binding.manageUsersEditButton.onClickListener {
            presenter?.onEditClicked()
        }
    }

    private fun registerCallbacks() {
        App.instance.component.inject(this)
        presenter?.attachView(this)
    }

    /**
     * Requires leagueManagerAdapter, which setupAdapter builds during onCreate.
     */
    override fun setupRecyclerView() {
        leagueManagerAdapter.setListener(this)

        binding.recyclerView.apply {
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(this@ManageUsersActivity)
            adapter = this@ManageUsersActivity.leagueManagerAdapter
        }
    }

    override fun closeScreen() {
        finish()
        overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ManageUsersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        manageUsersViewModel = ViewModelProvider(this)[ManageUsersViewModel::class.java]

        // readIntentExtras must run before setupAdapter, because the adapter is built from
        // screenUsage and adminLeagueId. The presenter must be attached before
        // loadLeagueFromIntent hands it the league.
        readIntentExtras()
        observeUnlockedUsers()
        setupAdapter()
        registerCallbacks()
        initUi()
        loadLeagueFromIntent()
    }

    private fun loadLeagueFromIntent() {
        // A missing or empty "l" extra leaves the presenter without a league. Otherwise the JSON
        // is decoded back into LeagueData through Gson.
        if (intent.extras != null) {
            val leagueDataString =
                intent.extras?.getString("l")
            if (StringUtils.isNotEmpty(leagueDataString)) {
                presenter?.loadLeague(
                    GsonInstrumentation.fromJson(Gson(), leagueDataString, LeagueData::class.java)
                )
            }
        }
    }

    override fun setLeagueUsers(users: List<LeagueUser>) {
        leagueUsers.addAll(users)

        // put current user on top of list
        val dataManager = App.instance.dataManager()
        val currentUser = dataManager.preferencesHelper().getUser()
        val currentUserLeagueId = currentUser?.userId
        // The stored user's userId is matched against leagueUserId, and findLast takes the last
        // match. For example, [A, B, Me] becomes [Me, A, B]. Without a match the order stays as
        // received.
        val currentLeagueUser = leagueUsers.findLast { it.leagueUserId == currentUserLeagueId }
        if (currentLeagueUser != null) {
            leagueUsers.remove(currentLeagueUser)
            leagueUsers.add(0, currentLeagueUser)
        }

        leagueManagerAdapter.setUsers(leagueUsers)
    }

    override fun setLeagueTitle(leagueName: String) {
        // In unlock usage the fixed unlock title replaces the league name.
        binding.titleText.text =
            if (screenUsage == ManageUsersUsage.UNLOCK_USER.usage) getString(
                R.string.league_settings_unlock_user
            ) else leagueName
    }

    override fun showServerError() {
        showToast(getString(R.string.server_error_message))
    }

    override fun unlockUser(userId: String) {
        presenter?.unlockUser(userId)
    }

    private fun observeUnlockedUsers() {
        // The pair's first value is compared with leagueUserId. Each matching row is flagged as
        // unlocked and refreshed on its own, without reloading the whole list.
        manageUsersViewModel.unlockedUser().observe(this) { unlockedIndex ->
            leagueUsers.forEachIndexed { index, user ->
                if (user.leagueUserId == unlockedIndex.first) {
                    user.setIsUnlocked(true)
                    leagueManagerAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    private fun setupAdapter() {
        // The callback passes each (leagueId, userId) pair from a row straight to the view model's
        // unlockUser.
        leagueManagerAdapter = LeagueManagerAdapter(screenUsage, adminLeagueId, createUserActionCallback())
    }

    private fun readIntentExtras() {
        if (intent.extras != null) {
            screenUsage = intent.extras?.getString("manage_users_usage") ?: ""
            adminLeagueId = intent.extras?.getString("admin_league_id") ?: ""

            // Any usage value other than these two leaves both views as the layout defines them.
            if (screenUsage == ManageUsersUsage.UNLOCK_USER.usage) {
                findViewById<TypefaceTextView>(R.id.manage_users_edit_button).visibility = View.GONE
                findViewById<TextView>(R.id.tvManageUsersInfo).visibility = View.VISIBLE
            } else if (screenUsage == ManageUsersUsage.EDIT_DELETE_USER.usage) {
                findViewById<TypefaceTextView>(R.id.manage_users_edit_button).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.tvManageUsersInfo).visibility = View.GONE
            }
        }
    }

    // User Action Callback
    private fun createUserActionCallback(): (String, String) -> Unit {
        return { leagueId, userId ->
            requestUserAction(leagueId, userId)
        }
    }

    private fun requestUserAction(leagueId: String, userId: String) {
        manageUsersViewModel.unlockUser(leagueId, userId)
    }

    /**
     * Does not call super, so the activity does not finish here; closeScreen finishes it with the
     * slide-right animation.
     */
    override fun onBackPressed() {
        presenter?.onBackPressed()
    }

    override fun showCancelEdit() {
        // Turns edit mode on in the adapter and shows the button as a red Cancel. showEditMode
        // below reverses both.
        leagueManagerAdapter.setEditMode(true)
        binding.manageUsersEditButton.text = getString(R.string.cancel)
        binding.manageUsersEditButton.setTextColor(ColorResolver.getColor(this, R.color.red_text))
    }

    override fun showEditMode() {
        leagueManagerAdapter.setEditMode(false)
        binding.manageUsersEditButton.text = getString(R.string.manage_manager_edit_toolbar_button)
        binding.manageUsersEditButton.setTextColor(ColorResolver.getColor(this, R.color.carribean_green))
    }

    override fun deleteUser(userData: LeagueUser) {
        presenter?.deleteUser(userData)
    }

    override fun showUserDialog(userData: LeagueUser) {
        DialogHelper.showLeagueUserDialog(this@ManageUsersActivity, userData, this)
    }

    companion object {
        fun createIntent(
            context: Context,
            leagueData: LeagueData
        ): Intent {
            // Only the league JSON is stored, under "l". A screen opened from this intent
            // therefore reads the usage and admin league id as empty strings, and neither usage
            // branch changes the layout.
            val intent = Intent(context, ManageUsersActivity::class.java)
            intent.putExtra(
                "l", GsonInstrumentation.toJson(Gson(), leagueData)
            )
            return intent
        }
    }

}
