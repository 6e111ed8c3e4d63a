/*
 * Shows one manager's team as a lineup header above a player list, both filled from one
 * league-players request. onCreate reads the extras that createIntent writes, then initUi builds
 * the lineup header, list and listeners, then the players are requested once. A successful,
 * non-empty response goes to both the adapter and the LineupView. Taps on a list row and taps in
 * the lineup both end in openPlayerProfile. The cover image loads once after the first global
 * layout, and a scroll listener updates atTop.
 */
package com.jalnetix.bundesliga.ui.managerProfile.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.FrameLayout
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.GetLeaguePlayersResponse
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import helpers.ActivityNavigator
import helpers.DimenUtils
import app.util.ErrorLogger
import app.util.ImageLoader
import util.StringUtils
import util.ViewUtils
import io.reactivex.observers.DisposableSingleObserver
import lineup.LineupView
import listener.TeamPlayerListener
import app.ui.binding.ManagerProfileActivityBinding
import adapter.PlayersAdapter
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import retrofit2.HttpException
import navigation.PlayerNavigator

class ManagerProfileViewTeamActivity : BaseActivity(),
		 TeamPlayerListener, ViewTreeObserver.OnGlobalLayoutListener
	{
	private lateinit var binding: ManagerProfileActivityBinding
	private var lineupView: LineupView? = null
	private var playersAdapter = PlayersAdapter()
	private var managerCover: String? = null
	private var activeLeagueId: String? = null
	private var userId: String? = null
	private var headerHeight: Int = 0
	private var isPro: Boolean = false
	private var atTop: Boolean = false

	companion object
		{
		fun createIntent( context: Context?, activeLeagueId: String?, userId: String?, headerHeight: Int?, managerCover: String?, managerName: String? ): Intent
			{
			val intent = Intent( context, ManagerProfileViewTeamActivity::class.java )
			intent.putExtra( "userId", userId )
			intent.putExtra( "activeLeagueId", activeLeagueId )
			intent.putExtra( "headerHeight", headerHeight )
			intent.putExtra( "managerCover", managerCover )
			intent.putExtra( "managerName", managerName )
			return intent
			}
		}

	private fun loadLeaguePlayers()
		{
		App.instance.component.getApiManager().getServices().getLeagueService().getManagerTeamPlayers(
			activeLeagueId,
			userId,
			createPlayersObserver() )
		}

	private fun readExtras()
		{
		// A missing intent or missing extras leave the ids and cover null and headerHeight 0.
		intent?.let { intent ->
			intent.extras?.let { extras ->

				if (extras.containsKey( "userId" ))
					userId = extras.getString( "userId" )
				if (extras.containsKey( "activeLeagueId" ))
					activeLeagueId = extras.getString( "activeLeagueId" )
				if (extras.containsKey( "headerHeight" ))
					headerHeight = extras.getSerializable( "headerHeight" ) as Int
				if (extras.containsKey( "managerCover" ))
					managerCover = extras.getString( "managerCover" )
				}
			}

		// The analytics screen is chosen by comparing userId with the signed-in user's id.
		if (userId == App.instance.component.getUserManager().getUser().userId)
			trackFirebaseScreenEvent(
				AnalyticsScreen.MY_PROFILE_TEAM, emptyArray<AnalyticsParam>(), true )
		else
			trackFirebaseScreenEvent(
				AnalyticsScreen.MANAGER_PROFILE_TEAM, emptyArray<AnalyticsParam>(), true )
		}

	override fun initUi()
		{
		binding.let { binding ->

			binding.backButton.setOnClickListener { view -> onBackClicked( view ) }
			binding.titleText.text = getString( R.string.kb3_team )

			// Same default as the transfers screen; for example, 1920 - 585 - 72 = 1263 px when
			// dpToPx(195) gives 585 and the status bar is 72 px.
			if (headerHeight == 0)
				headerHeight =
					DimenUtils.getScreenHeight() - DimenUtils
						.dpToPx( 195 ) - DimenUtils.getStatusBarHeight(
						this )

			lineupView = LineupView( this )
			lineupView?.setPlayerInLineupClickListener( this )
			// AbsListView.LayoutParams is the type ListView uses for its rows, and this view
			// becomes a list header. Its height is 48 dp less than the header height.
			lineupView?.layoutParams = AbsListView.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				headerHeight - DimenUtils.dpToPx( 48 )
			                                                  )

			binding.coverImage.viewTreeObserver?.addOnGlobalLayoutListener( this )

			// Read once here and passed to showLineup, so a later change to pro status is not
			// shown until the screen is rebuilt.
			isPro = App.instance.component.getUserManager().getUser().isPro()

			// The header takes list position 0, which is why onPlayerItemClick subtracts one.
			binding.listView.addHeaderView( lineupView )
			binding.listView.setAdapter( playersAdapter )

			binding.listView.setOnScrollListener(
				ScrollListener( binding, this ) )

			binding.listView.setOnItemClickListener { parent, itemView, position, id -> onPlayerItemClick( parent, itemView, position, id ) }
			}
		}

	private fun onPlayerItemClick( adapterView: AdapterView<*>?, view: View?, position: Int, id: Long )
		{
		val adapter = playersAdapter

		val playersCount = adapter.count

		// This maps list position to adapter index and rejects the header and any out-of-range
		// position. For example, with 5 players, position 0 (the header) gives -1 and is rejected,
		// position 1 gives index 0, and position 6 gives 5 and is rejected.
		if (position - 1 <  0 || position - 1  >= playersCount) return

		val relatedPlayer = adapter.getItem( position - 1 )

		openPlayerProfile( relatedPlayer.playerId )
		}

	private fun openPlayerProfile( playerId: String? )
		{
		// A null or empty id is ignored and nothing opens.
		if (!StringUtils.isEmpty( playerId )) PlayerNavigator.openPlayer( this, playerId )
		}

	private class ScrollListener( private val binding: ManagerProfileActivityBinding, private val activity: ManagerProfileViewTeamActivity ) : AbsListView.OnScrollListener
		{
		override fun onScrollStateChanged( view: AbsListView, scrollState: Int )
		{}

		override fun onScroll( view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int )
			{
			if (binding.listView.childCount > 0)
				{
				val itemRec = binding.listView.getChildAt( 0 )
				if (itemRec != null)
					{
					val index = binding.listView
						.firstVisiblePosition
					// For example, index 0 with top 0 gives 0 and sets atTop, while index 1 with
					// 80 px rows and top -20 gives 100.
					val listViewOffset = index * itemRec.height + -itemRec.top

					activity.atTop = listViewOffset == 0
					}
				}
			}
		}

	override fun onCreate( savedInstanceState: Bundle? )
		{
		super.onCreate( savedInstanceState )
		binding = ManagerProfileActivityBinding.inflate( layoutInflater )
		setContentView( binding.root )

		readExtras()
		initUi()
		// Players are loaded once with no paging, unlike the transfers screen.
		loadLeaguePlayers()
		}

	override fun onGlobalLayout()
		{
		binding.let { binding ->

			DimenUtils.removeOnGlobalLayoutListener( binding.coverImage, this )

			if (!StringUtils.isEmpty( managerCover ))
				ImageLoader.loadImage( managerCover, binding.coverImage, null )
			}
		}

	private fun createPlayersObserver(): DisposableSingleObserver<GetLeaguePlayersResponse>
		{
		return object : DisposableSingleObserver<GetLeaguePlayersResponse>()
			{
			override fun onSuccess( response: GetLeaguePlayersResponse )
				{
				// A null or empty list leaves both the adapter and the lineup empty.
				response.players?.let { players ->

					if (players.isNotEmpty())
						{
						playersAdapter
							.setPlayers( response.players )

						// lineupView was created in initUi, which runs before the request, so the
						// lineup gets the same list as the adapter.
						lineupView?.showLineup(
							activeLeagueId,
							userId,
							response.players,
							isPro
							)
						}
					}
				}

			override fun onError( e: Throwable )
				{
				ErrorLogger.log( e )

				// Only HTTP errors show the server message; all errors are logged.
				if (e is HttpException) showServerError()
				}
			}
		}

	private fun showServerError()
		{
		ViewUtils.showMessage( R.string.server_error_message )
		}

	// Taps in the lineup go through the same empty-id check as list taps.
	override fun onPlayerSelected( playerId: String )
		{
		openPlayerProfile( playerId )
		}

	private fun onBackClicked( view: View )
		{
		onBackPressed()
		}

	override fun onBackPressed()
		{
		// super is not called, so back always finishes through ActivityNavigator with the NATURAL
		// transition.
		ActivityNavigator.finishActivity( this, ActivityNavigator.TransitionType.NATURAL )
		}
	}
