/*
 * Shows the user's experience progress and a list of achievements under two tabs. onCreate creates
 * the view model, and initUi sets up the list header and the adapter with its click and tab
 * listeners. bindViewModel then observes overviewData and starts loadAchievements. Each emission
 * binds the experience block and rebuilds two shelf lists: earned achievements grouped up to three
 * per shelf, and the remaining non-hidden unearned ones, one per shelf. Switching tabs swaps which
 * of these lists the adapter shows without reloading. Tapping an achievement opens the details
 * activity.
 */
package com.jalnetix.bundesliga.modules.main.achievements.overview

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.AchievementViewType
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.main.achievements.details.AchievementsDetailsActivity
import helpers.ActivityNavigator
import helpers.DimenUtils
import app.util.ImageLoader
import helpers.ImageUrls
import helpers.MaskDrawableHelper
import util.StringUtils
import app.ui.binding.AchievementsOverviewBinding
import analytics.AnalyticsScreen
import models.AchievementData
import achievement.AchievementShelf
import helpers.MoneyFormatter
import java.util.Locale

class AchievementsOverviewActivity : BaseActivity() {

    companion object {
        fun getOfferIntent(context: Context?): Intent {
            return Intent(context, AchievementsOverviewActivity::class.java)
        }
    }

    private lateinit var binding: AchievementsOverviewBinding
    private lateinit var viewModel: AchievementsOverviewViewModel

    /**
     * Both lists are cleared and refilled in place by setAchievements, and the tab listener hands
     * their current contents to the adapter.
     */
    private val openedItems = ArrayList<AchievementShelf>()
    private val achievementItems = ArrayList<AchievementShelf>()

    private val adapter = AchievementsAdapter()
    private var experienceData: UserExperienceData? = null

    private fun bindExperience(newsFeedItem: UserExperienceData?) {
        experienceData = newsFeedItem
        newsFeedItem?.let {
            // A white mask drawable is used as the progress bar fill.
            val bd = MaskDrawableHelper.createMaskedDrawable(this, resources.getColor(R.color.white), R.drawable.mmmmm)
            binding.progressImage.setImageDrawable(bd)
            val iconUrl = ImageUrls.getLevelIconUrl(it.level)

            ImageLoader.loadIcon(iconUrl, binding.levelImage)
            // For example, with lowerBounds 100, upperBounds 300 and currentExperience 150,
            // currentRange is 50 and levelRange is 200. The bar becomes a quarter of 220dp,
            // converted to pixels.
            val currentRange = it.currentExperience - it.lowerBounds
            val levelRange = it.upperBounds - it.lowerBounds

            // Requiring levelRange > 0 also keeps the width division away from zero. If there is
            // no progress yet, the bar is hidden instead of drawn at zero width.
            val visible = currentRange > 0 && levelRange > 0

            binding.progressImage.visibility = if (visible) View.VISIBLE else View.INVISIBLE

            if (visible) {
                val layoutParams = (binding.progressImage.layoutParams as FrameLayout.LayoutParams).apply {
                    width = (DimenUtils.dpToPx(220) * (currentRange.toFloat() / levelRange)).toInt()
                }
                binding.progressImage.layoutParams = layoutParams
            }

            binding.lowerBoundText.text = String.format(Locale.getDefault(), "%d", it.lowerBounds)
            binding.upperBoundText.text = String.format(Locale.getDefault(), "%d", it.upperBounds)
            binding.experienceText.text = MoneyFormatter.format(it.currentExperience.toLong())
            binding.levelText.text = String.format(Locale.getDefault(), getString(R.string.level_format), it.level)

            // A level outside 1..10 leaves levelNameText unchanged.
            when (it.level) {
                1 -> binding.levelNameText.setText(R.string.zaungast)
                2 -> binding.levelNameText.setText(R.string.wassertr_ger)
                3 -> binding.levelNameText.setText(R.string.balljunge)
                4 -> binding.levelNameText.setText(R.string.e_jugend)
                5 -> binding.levelNameText.setText(R.string.kreisklasse)
                6 -> binding.levelNameText.setText(R.string.bezirksliga)
                7 -> binding.levelNameText.setText(R.string.regionalliga)
                8 -> binding.levelNameText.setText(R.string.third_league)
                9 -> binding.levelNameText.setText(R.string.second_league)
                10 -> binding.levelNameText.setText(R.string.first_league)
            }
        }
    }

    private fun bindViewModel() {
        with(viewModel) {
            overviewData.observe(this@AchievementsOverviewActivity) { overview ->

                overview.userExperienceData?.let { bindExperience(it) }

                // If achievements is null, the adapter keeps its previous items.
                overview.achievements?.let { achievements ->
                    adapter.clearItems()
                    setAchievements(achievements)
                }
            }
            loadAchievements()
        }
    }

    private fun setAchievements(achievementList: MutableList<AchievementData>?) {
        if (achievementList == null) {
            return
        }

        // Only the earned shelves are cleared here; openedItems is cleared further down, before it
        // is rebuilt.
        achievementItems.clear()

        // ---------   Create ACHIEVEMENT shelves -------------

        achievementList.forEach {
            // The attrs must be filled for every item before the hidden check further down reads
            // attrs.isHidden.
            it.attrs = AchievementAttrsProvider.getAttrs(it.type, it.name, it.description)
        }

        val boughtItems = achievementList
                .filter { !StringUtils.isEmpty(it.achievementDate) }

        val size = boughtItems.size
        var index = 0
        // Items are taken three at a time. With 7 earned items, the shelves are [0,1,2], [3,4,5]
        // and [6]; after each full shelf, index moves forward by shelfSize - 1 and then by one
        // more.
        while (index < size) {
            if (!StringUtils.isEmpty(boughtItems[index].achievementDate)) {
                val shelf = AchievementShelf()
                shelf.add(boughtItems[index])

                var shelfSize = 1
                if (index + 1 < size) {
                    val item = boughtItems[index + 1]
                    shelf.add(item)
                    ++shelfSize
                }
                if (index + 2 < size) {
                    val item = boughtItems[index + 2]
                    shelf.add(item)
                    ++shelfSize
                }

                // Skip the items already placed on this shelf
                index += shelfSize - 1

                // Setting the view type tells the adapter to draw these as earned shelves.
                shelf.viewType = AchievementViewType.ACHIEVEMENT
                achievementItems.add(shelf)
            }
            index++
        }

        // ---------   Create OPENED achievements -------------
        openedItems.clear()
        // The indices are walked in descending order, so each removeAt leaves the indices still to
        // be removed valid. This edits the list passed in, so overview.achievements loses its
        // hidden and earned entries.
        achievementList
                .indices
                .reversed()
                .filter { achievementList[it].attrs.isHidden || !StringUtils.isEmpty(achievementList[it].achievementDate) }
                .forEach { achievementList.removeAt(it) }

        achievementList.forEach {
            val shelf = AchievementShelf()
            shelf.viewType = AchievementViewType.OPENED_ACHIEVEMENT
            // Each remaining unearned achievement gets its own shelf, carried in offenData.
            shelf.offenData = it
            openedItems.add(shelf)
        }

        // ---------

        // Update  list based on current adapter selected type
        when (adapter.getSelectedType()) {
            // The values 1 and 2 match what the tab listener sets. Any other selected type leaves
            // the adapter empty after the earlier clearItems.
            1 -> adapter.setItems(achievementItems)
            2 -> adapter.setItems(openedItems)
        }
    }

    private fun onAchievementClick(data: AchievementData?) {
        // An achievement with no type opens the details screen with id 0 and an empty title.
        val achievementId = data?.type?.type ?: 0
        val achievementName = data?.type?.name ?: ""
        val intent = AchievementsDetailsActivity.newIntent(this, achievementId, achievementName)

        ActivityNavigator.startActivity(this, intent, ActivityNavigator.TransitionType.NATURAL)
    }

    private fun trackOverviewScreen() {
        trackFirebaseScreenEvent(AnalyticsScreen.MY_PROFILE_ACHIEVEMENTS_OUTLOOK, forceTrack = true)
    }

    override fun initUi() {
        binding.backButton.setOnClickListener { onBackClick(it) }

        with(binding.experienceLinkText) {
            // The underline is applied twice, once through the paint flag and once through a span
            // over the whole string.
            paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            val str = SpannableString(getString(R.string.xp_underlined))
            val us = UnderlineSpan()
            str.setSpan(us, 0, str.length, 0)
            text = str
        }

        // Passing false means the list is used only for the header's layout params; addHeaderView
        // then attaches it.
        val header = layoutInflater.inflate(R.layout.achievement_fragment_header, binding.achievementList, false)

        binding.achievementList.addHeaderView(header)

        adapter.apply {
            setOnAchievementClickListener { data: AchievementData? -> onAchievementClick(data) }

            setTabListener(object : AchievementTabListener {
                override fun onOpenedTabSelected() {
                    setSelectedType(2)
                    setItems(openedItems)

                    // Only the opened tab logs the outlook screen; the achievements tab logs
                    // nothing.
                    trackOverviewScreen()
                }

                override fun onAchievementsTabSelected() {
                    setSelectedType(1)
                    setItems(achievementItems)
                }
            })

            // Tab 1 starts selected, with achievementItems still empty until the first
            // overviewData emission fills it.
            setSelectedType(1)
            setItems(achievementItems)
        }
        binding.achievementList.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model has to exist before bindViewModel runs.
        viewModel = ViewModelProvider(this).get(AchievementsOverviewViewModel::class.java)
        binding = AchievementsOverviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initUi()
        bindViewModel()

        // This event is logged once per creation, separately from the outlook event fired when the
        // opened tab is selected.
        trackFirebaseScreenEvent(AnalyticsScreen.MY_PROFILE_ACHIEVEMENTS, forceTrack = true)

    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        ActivityNavigator.finishActivity(this, ActivityNavigator.BackMode.NATURAL)
    }
}
