/*
 * Shows the detail screen for one achievement, opened with either a parcelled AchievementViewData
 * or only a type string, plus an optional league id. onCreate copies those extras into the view
 * model, starts a backend load, subscribes to the view model's detail value and shows a
 * provisional title from the parcel. Every detail value that arrives rebinds the name,
 * description, icon, achieved time and highlight panels. The back icon and system back both close
 * the screen through the same exit transition.
 */
package com.jalnetix.bundesliga.ui.achievements

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.achievement.AchievementIconMapper
import app.achievements.viewmodel.AchievementDetailViewModel
import app.util.ActivityTransitions
import app.util.BudgetFormatter
import app.util.formatTimeAgo
import app.util.makeGone
import app.util.makeVisible
import app.util.onActivityBackPressed
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.tintDrawable
import app.enums.TrackingScreen
import app.events.trackEvent
import app.model.AchievementDetailData
import app.ui.binding.AchievementDetailBinding
import com.jalnetix.bundesliga.R

class AchievementDetailActivity : AppCompatActivity() {
    private lateinit var binding: AchievementDetailBinding
    private lateinit var viewModel: AchievementDetailViewModel
    private var viewData: AchievementViewData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AchievementDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        trackEvent(TrackingScreen.ACHIEVEMENT_DETAILS.eventName)

        // The view model is created first because the later steps write to and observe the
        // lateinit viewModel field.
        initViewModel()
        readIntentArguments()
        observeViewModel()
        bindTitle()
        setupBackNavigation()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[AchievementDetailViewModel::class.java]
    }

    private fun readIntentArguments() {
        viewModel.leagueId = intent?.extras?.getString(ARG_LEAGUE_ID)
        // From API 33 the class-typed getParcelableExtra overload is used; older versions only
        // have the untyped call, which is deprecated on newer ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            viewData = intent?.getParcelableExtra(ARG_DATA, AchievementViewData::class.java)
        } else {
            @Suppress("DEPRECATION")
            viewData = intent?.getParcelableExtra(ARG_DATA)
        }
        // The parcel takes precedence: the type-string extra is read only when no parcel was sent,
        // so each launch uses one of the two factory routes.
        if (viewData != null) {
            viewModel.type = viewData?.type
        } else {
            // The string must hold a decimal integer: "12" becomes type 12, and any other non-null
            // text makes toInt throw.
            val achievementType = intent?.extras?.getString(ARG_ACHIEVEMENT_TYPE)
            // A null type string leaves the type null.
            viewModel.type = achievementType?.toInt()
        }
        // The league id and type are set just before this call, so the load runs with both values
        // in place.
        viewModel.loadDataFromBackend()
    }

    private fun observeViewModel() {
        viewModel.detail.observe(this, this::onDetailChanged)
    }

    private fun bindTitle() {
        // Only the parcel route gives a name here; on the type route viewData is null, so the
        // title stays empty until a detail arrives.
        binding.nameTextView.text = viewData?.name
    }

    private fun setupBackNavigation() {
        binding.backIconImageView.setOnClickAction(this::onBackIconClicked)
        onActivityBackPressed(this::onBackPressedCallback)
    }

    private fun onDetailChanged(detail: AchievementDetailData?) {
        bindAchievementDetail(detail!!)
    }

    private fun bindAchievementDetail(detail: AchievementDetailData) {
        binding.nameTextView.text = detail.name
        binding.descriptionTextView.text = detail.description
        // Muted colours are applied only for unachieved details; achieved details keep the colours
        // from the layout.
        if (!detail.isAchieved) {
            binding.nameTextView.setTextColor(resolveColor(this, R.color.kb4_secondary))
            binding.descriptionTextView.setTextColor(resolveColor(this, R.color.kb4_secondary))
            binding.valueTextView.setTextColor(resolveColor(this, R.color.kb4_tertiary))
            binding.labelTextView.setTextColor(resolveColor(this, R.color.kb4_tertiary))
        }

        // The pair's first value is used as a drawable resource and its second as a colour
        // resource.
        val iconAndColor = AchievementIconMapper.getIconAndColor(detail.type)

        var iconDrawable = resolveDrawable(this, iconAndColor.first)
        // A missing drawable clears the image; otherwise the icon gets the mapped colour when
        // achieved and the tertiary colour when not.
        iconDrawable = when {
            iconDrawable == null -> null
            detail.isAchieved -> tintDrawable(iconDrawable, resolveColor(this, iconAndColor.second))
            else -> tintDrawable(iconDrawable, resolveColor(this, R.color.kb4_tertiary))
        }
        binding.achievementIconImageView.setImageDrawable(iconDrawable)

        // time
        val timeVisibility = if (detail.isAchieved) View.VISIBLE else View.GONE
        // The time row appears only for achieved details, and its text is set only when dateTime
        // is non-empty.
        binding.dateTimeTextView.visibility = timeVisibility
        if (detail.isAchieved) {
            if (!detail.dateTime.isNullOrEmpty()) {
                binding.dateTimeTextView.text = this.formatTimeAgo(detail.dateTime)
            }
        }

        // highlights
        val earnings = detail.earnings
        val numberOfTimesAchieved = detail.numberOfTimesAchieved
        // There are four layouts. Earnings 500 with a repeatable count of 3 shows both side
        // panels; earnings 0 with count 3 shows the single panel with the count; earnings 500 that
        // is not repeatable shows the single panel with earnings; neither hides all panels.
        val hasEarnings = earnings != null && earnings > 0
        val isRepeated = detail.isRepeatable == true && numberOfTimesAchieved != null && numberOfTimesAchieved > 0
        if (hasEarnings && isRepeated) {
            binding.leftDetailLayout.makeVisible()
            binding.rightDetailLayout.makeVisible()
            binding.singleDetailLayout.makeGone()
            // The casts rely on the null checks in hasEarnings and isRepeated. In the two-panel
            // layout true is passed, so the balance label is used whether or not the achievement
            // is achieved.
            showEarningsDetail(binding.leftValueTextView, binding.leftLabelTextView, earnings as Long, true)
            showTimesAchievedDetail(binding.rightValueTextView, binding.rightLabelTextView, numberOfTimesAchieved as Int)
        } else if (hasEarnings) {
            binding.leftDetailLayout.makeGone()
            binding.rightDetailLayout.makeGone()
            binding.singleDetailLayout.makeVisible()
            showEarningsDetail(binding.valueTextView, binding.labelTextView, earnings as Long, detail.isAchieved)
        } else if (isRepeated) {
            binding.leftDetailLayout.makeGone()
            binding.rightDetailLayout.makeGone()
            binding.singleDetailLayout.makeVisible()
            showTimesAchievedDetail(binding.valueTextView, binding.labelTextView, numberOfTimesAchieved as Int)
        } else {
            binding.leftDetailLayout.makeGone()
            binding.rightDetailLayout.makeGone()
            binding.singleDetailLayout.makeGone()
        }
    }

    /**
     * The amount is formatted with the amount_display_format pattern. The label reads balance for
     * achieved details and reward otherwise.
     */
    private fun showEarningsDetail(valueTextView: TextView, labelTextView: TextView, earnings: Long, isAchieved: Boolean) {
        val amountDisplayFormat = resources.getString(R.string.amount_display_format)
        valueTextView.text = BudgetFormatter.formatLongBudget(amountDisplayFormat, earnings)
        labelTextView.text = if (isAchieved) resources.getString(R.string.achievements__balance) else resources.getString(R.string.achievements__reward)
    }

    private fun showTimesAchievedDetail(valueTextView: TextView, labelTextView: TextView, numberOfTimesAchieved: Int) {
        // The count fills the placeholder of the number-of-times format string.
        valueTextView.text = getString(R.string.achievements_number_of_times_format, numberOfTimesAchieved)
        labelTextView.text = resources.getString(R.string.achievements__achieved)
    }

    private fun onBackIconClicked() {
        navigateUp()
    }

    private fun onBackPressedCallback() {
        navigateUp()
    }

    private fun navigateUp() {
        // Both back paths end here, so the exit transition is set in a single place.
        ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NATURAL)
    }

    companion object IntentFactory {
        private const val ARG_DATA = "ARG_DATA"
        private const val ARG_LEAGUE_ID = "ARG_LEAGUE_ID"
        private const val ARG_ACHIEVEMENT_TYPE = "ARG_ACHIEVEMENT_TYPE"
        /**
         * Passing a null leagueId stores a null extra, which is read back as a null league id.
         */
        fun createIntent(from: Context, leagueId: String?, data: AchievementViewData): Intent {
            val intent = Intent(from, AchievementDetailActivity::class.java)
            intent.putExtra(ARG_LEAGUE_ID, leagueId)
            intent.putExtra(ARG_DATA, data)
            return intent
        }

        /**
         * The type is sent as a string and is parsed back to an Int in readIntentArguments.
         */
        fun createIntentForType(from: Context, leagueId: String?, achievementType: String?): Intent {
            val intent = Intent(from, AchievementDetailActivity::class.java)
            intent.putExtra(ARG_LEAGUE_ID, leagueId)
            intent.putExtra(ARG_ACHIEVEMENT_TYPE, achievementType)
            return intent
        }
    }
}
