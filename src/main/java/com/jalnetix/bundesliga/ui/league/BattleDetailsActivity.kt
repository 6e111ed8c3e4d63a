/*
 * Shows one battle. The header comes from a BattleStatsData in the launch intent, and the member
 * list comes from BattleDetailsViewModel after fetchBattleDetails posts a LoadResult to
 * battleDetailsLiveData. onCreate copies the extras into the view model before it builds any
 * views, so setupViews and later profile taps can read battleStats and league. A Success result
 * rewrites the header text and fills the adapter. An ErrorResult is reported and shown as a toast.
 */
package com.jalnetix.bundesliga.ui.league

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ui.battle.BattleUserAdapter
import com.jalnetix.bundesliga.data.model.BattleStatsData
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.managerProfile.ManagerProfileDetailsActivity
import app.ui.binding.BattleDetailsActivityBinding
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.model.BattleDetailData
import app.events.trackEvent
import app.util.ActivityTransitions
import app.util.BattleIcons
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.setOnClickAction
import app.util.showToast
import app.ui.viewmodel.BattleDetailsViewModel

class BattleDetailsActivity : AppCompatActivity() {
	private lateinit var binding: BattleDetailsActivityBinding
	private lateinit var battleDetailViewModel: BattleDetailsViewModel

	/**
	 * The adapter starts empty and only bindDetails fills it. The id it passes back becomes the
	 * userId of the profile to open.
	 */
	private val battleAdapter = BattleUserAdapter(ArrayList()) { id ->
		openManagerProfile(id)
	}

	private fun openManagerProfile(id: String) {
		// Both ids come from the league extra. If that extra was absent, both are null in the
		// ScreenData.
		val lid = battleDetailViewModel.league?.leagueId
		val cid = battleDetailViewModel.league?.competitionId

		val intent = ManagerProfileDetailsActivity.createIntent(
			this,
			ScreenData(
				leagueId = lid,
				competitionId = cid,
				userId = id,
				section = NavigationSection.MANAGER.section
			)
		)
		ActivityTransitions.startWithTransition(this, intent)
	}

	private fun setupBackButton() {
		binding.backIconImageView.setOnClickAction {
			finish()
		}
	}

	private fun setupViews() {
		binding.managersList.apply {
			layoutManager = LinearLayoutManager(context)
			adapter = battleAdapter
			isNestedScrollingEnabled = false
		}

		// If no battle extra was sent, the header keeps its layout defaults until a Success result
		// arrives. A null icon for the type leaves the current icon image as it is.
		battleDetailViewModel.battleStats?.let { stats ->
			BattleIcons.iconForType(stats.type)?.let {
				binding.battleIconImageView.setImageResource(it)
			}
			binding.stageBackgroundImageView.setImageResource(
				BattleIcons.backgroundForType(stats.type)
			)
			binding.nameTextView.text = stats.name
			binding.collapsedNameTextView.text = stats.name
			binding.descriptionTextView.text = stats.description
		}
	}

	/**
	 * Replaces the header text set in setupViews with the fetched values, so the expanded and
	 * collapsed titles both match the loaded battle.
	 */
	private fun bindDetails(data: BattleDetailData) {
		binding.nameTextView.text = data.name
		binding.collapsedNameTextView.text = data.name
		binding.descriptionTextView.text = data.description

		battleAdapter.updateItems(data.users)
	}

	private fun observeViewModel() {
		battleDetailViewModel.battleDetailsLiveData.observe(
			this
		) { result ->
			handleResult(result)
		}
	}

	private fun readIntentExtras() {
		// From API 33 on, the class-typed getParcelable overload is used; older versions fall back
		// to the deprecated untyped call. Either call yields null when the extra is missing.
		battleDetailViewModel.battleStats = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.extras?.getParcelable(
				"ARG_BATTLE_DATA",
				BattleStatsData::class.java
			)
		} else {
			@Suppress("DEPRECATION")
			intent.extras?.getParcelable(
				"ARG_BATTLE_DATA"
			)
		}
		battleDetailViewModel.league = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent?.getParcelableExtra(
				"ld",
				LeagueData::class.java
			)
		} else {
			@Suppress("DEPRECATION")
			intent?.getParcelableExtra(
				"ld"
			)
		}
	}

	private fun handleResult(
		result: LoadResult<BattleDetailData>
	) {
		// This `when` is a statement, so any result type other than these two does nothing.
		when (result) {
			is Success -> bindDetails(result.data)
			is ErrorResult -> showError(result.error)
		}
	}

	private fun showError(error: Throwable?) {
		// A null error produces neither a crash report nor a toast.
		error?.let {
			CrashReporter.e(it)
			showToast(ErrorMapper.toMessage(this, ErrorMapper.toErrorData(it)))
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = BattleDetailsActivityBinding.inflate(layoutInflater)
		setContentView(binding.root)

		battleDetailViewModel = ViewModelProvider(this)[BattleDetailsViewModel::class.java]

		trackEvent(TrackingScreen.BATTLE_DETAILS.eventName)

		// The extras must be read first because setupViews reads battleStats. The observer is also
		// attached before the fetch starts.
		readIntentExtras()
		setupViews()
		observeViewModel()
		setupBackButton()
		battleDetailViewModel.fetchBattleDetails()
	}

	companion object {
		fun createIntent(from: Context, leagueData: LeagueData?, data: BattleStatsData?): Intent {
			val intent = Intent(from, BattleDetailsActivity::class.java)
			// The cast selects the Parcelable overload of putExtra. These keys must match the ones
			// readIntentExtras reads.
			intent.putExtra("ld", leagueData as Parcelable?)
			intent.putExtra("ARG_BATTLE_DATA", data)
			return intent
		}
	}
}
