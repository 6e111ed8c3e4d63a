/*
 * Shows a menu of points-distribution help topics, one button per topic plus a back button. The
 * general and special-cases buttons open PointsDistributionTextInfoActivity with a text-type
 * constant and a left-slide animation. The points-table button opens a web page through
 * ActivityNavigator instead. The on-screen back button and the system back gesture both go through
 * the dispatcher callback registered in onCreate, which closes the screen with a right slide.
 */
package com.jalnetix.bundesliga.ui.livematch2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import com.jalnetix.bundesliga.R
import app.ui.binding.ActivityPointsDistributionInfoBinding
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.ui.webView.WebActivity
import helpers.ActivityNavigator
import app.util.onClick

class PointsDistributionInfoActivity: BaseActivity() {

    private lateinit var binding: ActivityPointsDistributionInfoBinding

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, PointsDistributionInfoActivity::class.java)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPointsDistributionInfoBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Replaces the default back handling so that finishing always plays the right-slide exit;
        // the back button reaches this same callback through onBackPressed.
        this.onBackPressedDispatcher.addCallback {
            finish()
            overridePendingTransition(
                R.anim.translate_right_in,
                R.anim.translate_right_out
            )
        }

        // Must run after binding is assigned, because setupButtons reads views from the lateinit
        // binding, and reading it before assignment throws.
        initUi()
    }

    override fun initUi() {
        setupButtons()
    }

    private fun setupButtons() {
        binding.backButton.onClick { onBackButtonClick() }
        binding.pointsDistributionActivityGeneralButton.onClick { onGeneralButtonClick() }
        binding.pointsDistributionActivityPointsTableButton.onClick { onPointsTableButtonClick() }
        binding.pointsDistributionActivitySpecialCasesButton.onClick { onSpecialButtonClick() }
    }

    fun onBackButtonClick() {
        this.onBackPressedDispatcher.onBackPressed()
    }

    fun onGeneralButtonClick() {
        startActivity(PointsDistributionTextInfoActivity.createIntent(this, PointsDistributionTextInfoActivity.Companion.GENERAL_TEXT_TYPE))
        // The left slide going forward mirrors the right slide used when leaving, so moving in and
        // out of the detail screen reads as one direction.
        overridePendingTransition(
            R.anim.translate_left_in,
            R.anim.translate_left_out
        )
    }

    fun onPointsTableButtonClick() {
        // The table is shown as a web page under the localized title, and the transition comes
        // from ActivityNavigator's NATURAL type rather than an explicit animation pair.
        ActivityNavigator.navigate(this, WebActivity.createIntent(this, getString(R.string.points_table_title), "https://www.fantasy-app.example/punkte-tabelle-mobile")
            , ActivityNavigator.TransitionType.NATURAL)
    }

    fun onSpecialButtonClick() {
        startActivity(PointsDistributionTextInfoActivity.createIntent(this, PointsDistributionTextInfoActivity.Companion.SPECIAL_CASES_TEXT_TYPE))
        overridePendingTransition(
            R.anim.translate_left_in,
            R.anim.translate_left_out
        )
    }
}
