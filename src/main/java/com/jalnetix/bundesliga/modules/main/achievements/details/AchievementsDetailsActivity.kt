/*
 * Shows the details of a single achievement. onCreate inflates the layout, runs injection, wires
 * the close button, then calls bindViewModel. bindViewModel hands the id from the "data" extra to
 * the view model, observes its achievement LiveData and then calls loadAchievement. Each emitted
 * achievement gets its attrs filled in, is rendered and is logged as a screen event. The close
 * button and the back press both leave through ActivityNavigator.
 */
package com.jalnetix.bundesliga.modules.main.achievements.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.main.achievements.overview.AchievementAttrsProvider
import helpers.AmountFormatter
import helpers.ActivityNavigator
import app.util.ImageLoader
import helpers.ImageUrls
import util.ViewUtils
import app.ui.binding.AchievementsDetailsBinding
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import models.AchievementData
import androidx.lifecycle.ViewModelProvider
import java.util.Locale

class AchievementsDetailsActivity : BaseActivity() {
    companion object {
        /**
         * The id is stored under "data", which bindViewModel reads back; the "name" extra is
         * written but nothing in this activity reads it.
         */
        fun newIntent(context: Context?, achievementId: Int, title: String): Intent {
            return Intent(context, AchievementsDetailsActivity::class.java).apply {
                putExtra("data", achievementId)
                putExtra("name", title)
            }
        }
    }

    private lateinit var binding: AchievementsDetailsBinding
    private lateinit var viewModel: AchievementDetailsViewModel

    private fun renderAchievement(achievement: AchievementData?) {
        // A null emission returns early, so whatever was rendered before stays on screen.
        if (achievement == null) {
            return
        }
        updateMoneyVisibility()

        // The size is picked from the raw name, even though the text shown may come from attrs. A
        // 16-character name gets 30sp, a 15-character name gets 38sp, and a null name counts as
        // length 0.
        binding.achievementNameText.textSize = if ((achievement.name?.length ?: 0) > 15) 30.0f else 38.0f

        // attrs is filled by the observer in bindViewModel just before this runs, so the
        // provider's name wins over the raw name.
        binding.achievementNameText.text = achievement.attrs?.name ?: achievement.name
        binding.achievementDescriptionText.text = achievement.description
        binding.experienceText.text = String.format(Locale.getDefault(), getString(R.string.value_xp_format), achievement.experience)
        binding.earningsText.text = String.format(Locale.getDefault(), getString(R.string.value_eur_format), AmountFormatter.formatAmount(achievement.earnings), getString(R.string.euro_symbol))

        // INVISIBLE rather than GONE keeps the view's layout space.
        binding.achievementTypeText.visibility = if (achievement.type != null) View.VISIBLE else View.INVISIBLE

        ImageLoader.loadImage(binding.achievementIconImage, ImageUrls.getAchievementIconUrl(achievement.type.type), R.drawable.ic_stub)
        ImageLoader.loadImage(binding.achievementFlagImage, ImageUrls.getAchievementFlagUrl(achievement.type.type), R.drawable.ic_stub)

        // Achievements in these type ranges hide their experience value
        when (achievement.type.type) {
            in 8000..8010 -> {
                // Every branch sets the experience visibility explicitly, because the same views
                // are reused when a later emission renders again.
                binding.achievementNameText.visibility = View.VISIBLE
                binding.experienceText.visibility = View.INVISIBLE
            }
            in 7500..7502 -> {
                binding.experienceText.visibility = View.INVISIBLE
            }
            else -> {
                binding.experienceText.visibility = View.VISIBLE
            }
        }

    }

    private fun updateMoneyVisibility() {
        if (!"4.0.2".contains("3.5")) {
            val isMoneyHidden = App.instance.component.getUserSettings().isMoneyHidden()
            if (isMoneyHidden) {
                ViewUtils.hide(binding.achievementMoneyContainer)
            } else {
                ViewUtils.show(binding.achievementMoneyContainer)
            }
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(AchievementDetailsViewModel::class.java)
        // A missing "data" key gives 0, and a null extras bundle passes null.
        viewModel.setAchievementId(intent?.extras?.getInt("data"))
        viewModel.achievement.observe(this) { achievement: AchievementData? ->
            achievement?.let { it.attrs = AchievementAttrsProvider.getAttrs(it.type, it.name, it.description) }
            renderAchievement(achievement)
            // The event fires on every emission, with an empty achievement_name when the
            // achievement is null.
            trackFirebaseScreenEvent(AnalyticsScreen.MY_PROFILE_ACHIEVEMENT_DETAILS, AnalyticsParam("achievement_name", achievement?.name ?: ""), forceTrack = true)
        }
        viewModel.loadAchievement()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AchievementsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        App.instance.component.inject(this)
        initUi()
        bindViewModel()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun initUi() {
        binding.closeButton.setOnClickListener { onBackClick(it) }
    }

    override fun onBackPressed() {
        ActivityNavigator.finishActivity(this, ActivityNavigator.BackMode.NATURAL)
    }
}
