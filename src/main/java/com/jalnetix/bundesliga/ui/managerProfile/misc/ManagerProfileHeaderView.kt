/*
 * Builds the header of a manager profile screen from a binding, then fills it through public
 * setters that callers invoke after construction: role styling, name and images, season stats and
 * an achievement level. The binding is inflated once in init and shared by every setter, so it
 * exists before any of them runs. Tapping the achievements row starts the achievements overview
 * through the Activity handed in by setActivity, which stays null until that call.
 */
package com.jalnetix.bundesliga.ui.managerProfile.misc

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.AchievementLevel
import com.jalnetix.bundesliga.data.model.LeagueManager
import com.jalnetix.bundesliga.data.model.LeagueManagerSeasonStats
import com.jalnetix.bundesliga.data.model.entities_responses.GetLeagueUserCompleteStatsResponse
import com.jalnetix.bundesliga.modules.main.achievements.overview.AchievementsOverviewActivity

import helpers.ActivityNavigator
import app.util.ImageLoader

import util.ViewUtils

import app.ui.binding.ManagerProfileHeaderBinding

import callbacks.FlagClickListener

import helpers.MoneyFormatter
import helpers.PermissionChecker

class ManagerProfileHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private lateinit var binding: ManagerProfileHeaderBinding

    private var activity: Activity? = null

    init {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Attaches the inflated layout to this LinearLayout (attachToRoot true), so the view's
        // children come from the binding; the row listener is set once here for the view's
        // lifetime.
        binding = ManagerProfileHeaderBinding.inflate(inflater, this, true)
        binding.achievementsRow.setOnClickListener(this::openAchievements)
    }

    private fun openAchievements(view: View) {
        val intent = AchievementsOverviewActivity.getOfferIntent(context)
        ActivityNavigator.startActivity(activity, intent, ActivityNavigator.TransitionType.NATURAL)
    }

    // Public API
    fun hideContent(hide: Boolean) {
        // Passing false changes nothing; the achievements row becomes visible again only through
        // bindUserRole with useCurrentUser true.
        if (hide) {
            binding.achievementsRow.visibility = View.GONE
            binding.levelView.visibility = View.GONE
        }
    }

    /**
     * With useCurrentUser the role comes from the stored user and value is not read. The label
     * takes the first match of member, then pro, else amateur, while badge and colors depend only
     * on the amateur check: any non-amateur gets the badge, yellow text and kb13 border.
     */
    fun bindUserRole(value: GetLeagueUserCompleteStatsResponse, useCurrentUser: Boolean) {
        if (useCurrentUser) {
            // The signed-in user is read from app preferences on every call, so a changed stored
            // user shows on the next bind.
            val user = App.instance.component.preferences().getUser()

            binding.achievementsRow.visibility = View.VISIBLE

            if (user.isMember()) {
                binding.roleText.text = resources.getString(R.string.member_manager)
            } else if (user.isPro()) {
                binding.roleText.text = resources.getString(R.string.pro_manager)
            } else {
                binding.roleText.text = resources.getString(R.string.amateur_manager)
            }

            if (user.isAmateur()) {
                binding.proBadge.visibility = View.GONE

                binding.roleText.setTextColor(ViewUtils.getColorCompat(context, R.color.kb_01_white))
                binding.profileImage.borderColor = ViewUtils.getColorCompat(context, R.color.color_kb01)
            } else {
                binding.proBadge.visibility = View.VISIBLE

                binding.roleText.setTextColor(ViewUtils.getColorCompat(context, R.color.manager_profile_2_pro_yellow))
                binding.profileImage.borderColor = ViewUtils.getColorCompat(context, R.color.color_kb13)
            }
        } else {
            // For other managers the same label and styling rules are applied to the permissions
            // carried in the response.
            binding.achievementsRow.visibility = View.GONE

            if (PermissionChecker.isMember(value.permissions)) {
                binding.roleText.text = resources.getString(R.string.member_manager)
            } else if (PermissionChecker.isPro(value.permissions)) {
                binding.roleText.text = resources.getString(R.string.pro_manager)
            } else {
                binding.roleText.text = resources.getString(R.string.amateur_manager)
            }

            if (PermissionChecker.isAmateur(value.permissions)) {
                binding.proBadge.visibility = View.GONE
                binding.roleText.setTextColor(ViewUtils.getColorCompat(context, R.color.kb_01_white))
                binding.profileImage.borderColor = ViewUtils.getColorCompat(context, R.color.color_kb01)
            } else {
                binding.proBadge.visibility = View.VISIBLE
                binding.roleText.setTextColor(ViewUtils.getColorCompat(context, R.color.manager_profile_2_pro_yellow))
                binding.profileImage.borderColor = ViewUtils.getColorCompat(context, R.color.color_kb13)
            }
        }
    }

    fun setManagerInfo(manager: LeagueManager?) {
        // A null manager leaves name and images as they were.
        if (manager != null) {
            binding.nameText.text = manager.managerName

            // The cover falls back to the manager_bg drawable when loading fails; the profile
            // photo is drawn circular.
            ImageLoader.loadWithError(
                    context, manager.managerCover, R.drawable.manager_bg, binding.coverImage)

            ImageLoader.loadCircularPhoto(context, manager.managerPicture, binding.profileImage)
        }
    }

    fun setStats(stats: LeagueManagerSeasonStats?) {
        // Every counter goes through MoneyFormatter; a null stats object resets all five fields to
        // "0" instead of keeping old numbers.
        if (stats != null) {
            binding.averagePointsText.text = MoneyFormatter.format(stats.averagePoints)
            binding.maxPointsText.text = MoneyFormatter.format(stats.maxPoints)
            binding.winsText.text = MoneyFormatter.format(stats.wins)
            binding.boughtPlayersText.text = MoneyFormatter.format(stats.boughtPlayers)
            binding.soldPlayersText.text = MoneyFormatter.format(stats.soldPlayers)
        } else {
            binding.averagePointsText.text = "0"
            binding.maxPointsText.text = "0"
            binding.winsText.text = "0"
            binding.boughtPlayersText.text = "0"
            binding.soldPlayersText.text = "0"
        }
    }

    fun setLevel(listener: FlagClickListener, level: Int) {
        applyLevel(listener, level)
    }

    /**
     * Reads back whatever the name TextView shows, which is the last value from setManagerInfo or
     * setName.
     */
    val managerName: String
        get() = binding.nameText.text.toString()

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun setName(name: String?) {
        binding.nameText.text = name
    }

    private fun applyLevel(listener: FlagClickListener, level: Int) {
        // Levels 2 to 10 map to their enum entries; every other int, such as 0, 1, -3 or 12, falls
        // back to Level1.
        val l = when (level) {
            2 -> AchievementLevel.Level2
            3 -> AchievementLevel.Level3
            4 -> AchievementLevel.Level4
            5 -> AchievementLevel.Level5
            6 -> AchievementLevel.Level6
            7 -> AchievementLevel.Level7
            8 -> AchievementLevel.Level8
            9 -> AchievementLevel.Level9
            10 -> AchievementLevel.Level10
            else -> AchievementLevel.Level1
        }

        // Binding comes first so the level view has its level and click listener before it is
        // shown.
        binding.levelView.bind(l, listener)
        binding.levelView.showLevelView()
    }

}
