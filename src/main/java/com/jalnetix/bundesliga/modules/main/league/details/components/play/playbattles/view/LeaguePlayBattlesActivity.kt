/*
 * Shows the statistics pages of a `BattleEntry`, which is passed with a start position through the
 * intent extras "entry" and "position". The extras are handed to the view model before
 * `bindViewModel` calls `load`. After that, the view model drives the current page, the pager
 * items, the header and the pager background. Swipes report back through `selectPage`, and
 * `pageIndex` moves the pager to the view model's page.
 */
package com.jalnetix.bundesliga.modules.main.league.details.components.play.playbattles.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import helpers.ActivityNavigator
import app.util.ImageLoader
import helpers.ImageUrls
import app.ui.binding.LeaguePlayBattlesBinding
import com.jalnetix.bundesliga.modules.main.league.details.components.battles.BattleEntry
import com.jalnetix.bundesliga.modules.main.league.details.components.battles.BattleEntryData

class LeaguePlayBattlesActivity : BaseActivity() {

    private lateinit var viewModel: LeaguePlayBattlesViewModel
    private lateinit var binding: LeaguePlayBattlesBinding
    /**
     * Created in `initUi`, so it exists before the `statsList` observer writes into it.
     */
    private lateinit var pagerAdapter: PlayBattlesPagerAdapter

    companion object {
        fun createIntent(context: Context?,
                         entry: BattleEntry?,
                         position: Int): Intent {
            return Intent(context, LeaguePlayBattlesActivity::class.java)
                .putExtra("entry", entry)
                .putExtra("position", position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LeaguePlayBattlesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(LeaguePlayBattlesViewModel::class.java)
        // Must come before `bindViewModel`, whose `load` call relies on the entry and position
        // already being set.
        loadIntentExtras()
        initUi()
        bindViewModel()
    }

    override fun onBackPressed() {
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    override fun initUi() {
        pagerAdapter = PlayBattlesPagerAdapter(supportFragmentManager)
        binding.viewPager.apply {
            adapter = pagerAdapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    viewModel.selectPage(position)
                }
            })
        }

        binding.backButton.setOnClickListener(::onNavigateUpClick)
    }

    private fun onNavigateUpClick(v: View) {
        onBackPressed()
    }

    private fun loadIntentExtras() {
        intent?.extras?.let {
            // A missing "entry" extra gives null. A missing "position" makes `getInt` return 0.
            viewModel.setEntry(it.getSerializable("entry") as BattleEntry?)
            viewModel.setPosition(it.getInt("position"))
        }
    }

    private fun bindViewModel() {
        viewModel.pageIndex().observe(this) {
            // Throws if the view model emits a null index.
            setCurrentPage(it!!)
        }

        viewModel.statsList().observe(this) {
            // A null list is shown as no pages. `onStatsListBound` is called only after the
            // adapter holds the new items.
            pagerAdapter.items = it ?: arrayListOf()
            viewModel.onStatsListBound()
        }

        viewModel.entryData().observe(this) {
            bindHeader(it)
        }

        viewModel.backgroundDark().observe(this) { isDark ->
            binding.viewPager.setBackgroundColor(resources.getColor(
                if (isDark!!) R.color.kb_08_midnight
                else R.color.kb_02_smoke
            ))
        }

        viewModel.load()
    }

    private fun setCurrentPage(index: Int) {
        binding.viewPager.currentItem = index
    }

    /**
     * A null entry clears the title and subtitle and passes a null type to `badgeUrl`.
     */
    private fun bindHeader(entry: BattleEntryData?) {
        binding.title.text = entry?.name
        binding.subtitle.text = entry?.subtitle

        ImageLoader.load(binding.statisticsItemBadge, ImageUrls.badgeUrl(entry?.type))
    }

}
