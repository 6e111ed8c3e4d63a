/*
 * Shows a swipeable match-day points table of manager rankings, with a header for the selected
 * manager. onCreate inflates the layout and creates the view model. It copies the table and a
 * position from the intent extras into the view model, builds the pager from that table, then
 * subscribes to three LiveData streams and calls load. Those streams set the pager page, its
 * entries and the header texts, and page swipes write back into currentPosition. readIntent must
 * run before initUi, because initUi reads the table already stored on the view model.
 */
package com.jalnetix.bundesliga.modules.main.league.details.components.play.playtable.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import helpers.ActivityNavigator
import helpers.ActivityNavigator.BackMode
import helpers.AmountFormatter
import app.util.ImageLoader
import leaguetable.MatchDayTable
import app.ui.binding.LeaguePlayTableBinding
import navigation.ProfileNavigator
import ranking.ManagerRanking
import analytics.AnalyticsScreen

class LeaguePlayTableActivity : BaseActivity() {

  private lateinit var binding: LeaguePlayTableBinding

  private lateinit var viewModel: LeaguePlayTableViewModel

  private lateinit var pagerAdapter: PlayTablePagerAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = LeaguePlayTableBinding.inflate(layoutInflater)
    setContentView(
      binding.root
    )
    viewModel = ViewModelProvider(this).get(LeaguePlayTableViewModel::class.java)
    readIntent()
    initUi()
    bindViewModel()

    this.trackFirebaseScreenEvent(
      AnalyticsScreen.LIGA_MD_POINTS
    )
  }

  override fun onBackPressed() {
    ActivityNavigator.navigateBack(this, BackMode.NATURAL)
  }

  private fun bindViewModel() {
    viewModel.positionData.observe(this, ::positionChanged)
    viewModel.matchDayTableData.observe(this, ::entriesChanged)
    viewModel.selectedEntryData.observe(this, ::selectedEntryChanged)

    viewModel.load()
  }

  private fun readIntent() {
    intent?.extras?.also { extras ->
      // GetMatchDayTableResponse (leaguetable.MatchDayTable)
      val matchDayTable = extras.getSerializable("GetMatchDayTableResponse")

      if (matchDayTable is MatchDayTable) {
        // A missing extra, or one of another type, leaves the view model's table as it was.
        viewModel.matchDayTable = matchDayTable
      }

      // int position
      viewModel.position = extras.getInt("position")
    }
  }

  override fun initUi() {
    pagerAdapter = PlayTablePagerAdapter(supportFragmentManager)
    // Without a table, the pager gets match day 0 and an empty entry list.
    pagerAdapter.setMatchDayNumber(
      viewModel.matchDayTable?.matchDayNumber ?: 0
    )
    pagerAdapter.setEntries(viewModel.matchDayTable?.entries ?: arrayListOf())

    binding.viewPager.apply {
      adapter = pagerAdapter
      setCurrentItem(viewModel.currentPosition)

      addOnPageChangeListener(
        object : ViewPager.OnPageChangeListener {
          override fun onPageScrollStateChanged(
            state: Int
          ) {
          }

          override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
          ) {
          }

          override fun onPageSelected(
            position: Int
          ) {
            // Only the settled page is recorded; the scroll callbacks are deliberately empty.
            viewModel.currentPosition = position
          }
        }
      )
    }

    binding.apply {
      backButton.setOnClickListener(::backClick)
      profileButton.setOnClickListener(::profileClick)
    }
  }

  private fun positionChanged(
    position: Int?
  ) {
    binding.viewPager.apply {
      // Assigning the index pages the pager there; the value must be non-null at this point.
      currentItem = position!!
    }
  }

  @SuppressLint("SetTextI18n")
  private fun entriesChanged(
    matchDayTable: MatchDayTable?
  ) {
    // The label reads "placement/count", e.g. placement 3 among 18 entries gives "3/18", and "/18"
    // with no selected entry. selectedEntryChanged also writes this label but counts the view
    // model's stored table instead, so the last update wins.
    binding.placementTotalText.text =
      "${viewModel.selectedEntryData.value?.placement ?: ""}/${matchDayTable?.entries?.size ?: 0}"

    pagerAdapter.setEntries(
      entries = matchDayTable?.entries ?: arrayListOf()
    )
  }

  @SuppressLint("SetTextI18n")
  private fun selectedEntryChanged(
    entry: ManagerRanking?
  ) {
    binding.apply {
      userNameText.text = entry?.user?.name
      ImageLoader.load(this@LeaguePlayTableActivity, entry?.user?.id, userImage)

      placementText.text = entry?.placement?.toString()
      placementTotalText.text = "${entry?.placement ?: ""}/${viewModel.matchDayTable?.entries?.size ?: 0}"
      // A missing entry shows 0 points, passed through AmountFormatter like any other amount.
      pointsText.text = AmountFormatter.format(entry?.points ?: 0)
    }
  }

  private fun backClick(
    view: View
  ) {
    onBackPressed()
  }

  private fun profileClick(
    view: View
  ) {
    // The id comes from the current selected entry and may be null when nothing is selected.
    val userId = viewModel.selectedEntryData.value?.user?.id
    ProfileNavigator.openProfile(this, userId)
  }

  companion object
}
