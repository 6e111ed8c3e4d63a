/*
 * Shows one manager's transfer feed as a list under a header of fixed height, with a cover image
 * behind it. onCreate reads the extras that createIntent writes, then initUi builds the header and
 * adapter, then the first page is requested at offset 0. The feed observer appends each non-empty
 * page to the adapter. The adapter's onTransferCountChanged callback then asks for further pages,
 * starting at the current count. The cover image loads once, after the first global layout, and a
 * scroll listener keeps atTop in step with the list position.
 */
package com.jalnetix.bundesliga.ui.managerProfile.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AbsListView
import android.widget.RelativeLayout
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.GetFeedResponse
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import helpers.ActivityNavigator
import helpers.DimenUtils
import app.util.ErrorLogger
import app.util.ImageLoader
import util.StringUtils
import util.ViewUtils
import io.reactivex.observers.DisposableSingleObserver
import app.ui.binding.ManagerProfileActivityBinding
import app.ui.binding.ManagerProfileTransfersHeaderBinding as ManagerProfileHeaderBinding
import adapter.TransfersAdapter
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import transfers.TransferActionListener
import player.PlayerClickListener
import retrofit2.HttpException
import navigation.PlayerNavigator
import java.util.Locale

class ManagerProfileTransfersActivity : BaseActivity(),
		 TransferActionListener, PlayerClickListener, ViewTreeObserver.OnGlobalLayoutListener
	{
	private lateinit var binding: ManagerProfileActivityBinding
	private var adapter: TransfersAdapter? = null
	private var managerCover: String? = null
	private var activeLeagueId: String? = null
	private var userId: String? = null
	private var headerHeight: Int = 0
	private var transfers: Int = 0
	private var atTop: Boolean = false

	companion object
		{
		fun createIntent( context: Context?, activeLeagueId: String?, userId: String?, headerHeight: Int?, transfers: Int?, managerCover: String?, managerName: String? ): Intent
			{
			val intent = Intent( context, ManagerProfileTransfersActivity::class.java )
			intent.putExtra( "userId", userId )
			intent.putExtra( "activeLeagueId", activeLeagueId )
			// The nullable Int arguments are boxed, so they are stored as Serializable extras, and
			// readExtras reads them back with getSerializable.
			intent.putExtra( "headerHeight", headerHeight )
			intent.putExtra( "transfers", transfers )
			intent.putExtra( "managerCover", managerCover )
			intent.putExtra( "managerName", managerName )
			return intent
			}
		}

	private fun readExtras()
		{
		val extras = intent.extras
		if (extras != null)
			{
			if (extras.containsKey( "userId" ))
				userId = extras.getString( "userId" )
			if (extras.containsKey( "managerCover" ))
				managerCover = extras.getString( "managerCover" )
			if (extras.containsKey( "transfers" ))
				transfers = extras.getSerializable( "transfers" ) as Int
			if (extras.containsKey( "headerHeight" ))
				// The safe cast turns a null or non-Int value into 0, and initUi treats 0 as a
				// request to compute a default height.
				headerHeight = extras.getSerializable( "headerHeight" ) as? Int ?: 0
			if (extras.containsKey( "activeLeagueId" ))
				activeLeagueId = extras.getString( "activeLeagueId" )
			}

		// The id is compared with the signed-in user's id to pick which analytics screen is
		// reported, own profile or another manager's.
		if (userId == App.instance.component.getUserManager().getUser().userId)
			trackFirebaseScreenEvent(
				AnalyticsScreen.MY_PROFILE_TRANSFERS, emptyArray<AnalyticsParam>(), true )
		else
			trackFirebaseScreenEvent(
				AnalyticsScreen.MANAGER_PROFILE_TRANSFERS, emptyArray<AnalyticsParam>(), true )
		}

	private fun loadTransfers(
		offset: Int
		              )

		{
		// Each call builds a fresh observer, so every page that succeeds is appended on its own,
		// with no check for requests that overlap.
		App.instance.component.getApiManager().getServices().getFeedService().getCalroRex(
			activeLeagueId,
			userId,
			offset,
			createFeedObserver(),
			12,
			2 )
		}

	// Must run after readExtras, because headerHeight and transfers come from the extras.
	override fun initUi()
		{
		binding.let { binding ->

			binding.backButton.setOnClickListener { view -> onBackClicked( view ) }
			binding.titleText.text = getString( R.string.kb3_manager_profile_transfers__transfers )

			val headerBinding =
				ManagerProfileHeaderBinding.inflate(
					LayoutInflater.from( this ),
					null,
					false )

			// Default example: with a 1920 px screen, dpToPx(195) giving 585 and a 72 px status
			// bar, the height is 1920 - 585 - 72 = 1263 px.
			if (headerHeight == 0)
				headerHeight =
					DimenUtils.getScreenHeight() - DimenUtils
						.dpToPx( 195 ) - DimenUtils.getStatusBarHeight(
						this )

			val imageParams =
				headerBinding.managerProfileHeaderImagePlaceholder
					.layoutParams as RelativeLayout.LayoutParams
			// The placeholder is 48 dp shorter than the container, for example 1263 - 144 = 1119
			// px when 48 dp is 144 px.
			imageParams.height = headerHeight - DimenUtils.dpToPx( 48 )
			headerBinding.managerProfileHeaderImagePlaceholder.layoutParams = imageParams

			val layoutParams =
				binding.headerContainer.layoutParams as RelativeLayout.LayoutParams
			layoutParams.height = headerHeight
			binding.headerContainer.layoutParams = layoutParams

			// onGlobalLayout removes this listener on its first call, so the cover loads once,
			// after coverImage has a size.
			binding.coverImage.viewTreeObserver?.addOnGlobalLayoutListener( this )

			headerBinding.leagueHeaderTransfers.text = String.format(
				Locale.getDefault(),
				"%d",
				transfers )

			// The header becomes the list's first row, above every adapter item.
			binding.listView.addHeaderView( headerBinding.root )

			adapter = TransfersAdapter( this, this )
			binding.listView.setAdapter( adapter )

			binding.listView.setOnScrollListener(
				ScrollListener( binding, this ) )
			}
		}

	// Holds the binding and the activity so that each scroll event can write the activity's atTop
	// flag.
	private class ScrollListener( private val binding: ManagerProfileActivityBinding, private val activity: ManagerProfileTransfersActivity ) : AbsListView.OnScrollListener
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
					// This estimates the scroll distance from the first visible row and assumes
					// equal row heights. For example, index 0 with top -30 gives 30, and index 2
					// with 100 px rows and top -10 gives 210. Only index 0 with top 0 gives 0,
					// which sets atTop.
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
		loadTransfers( 0 )
		}

	override fun onGlobalLayout()
		{
		binding.let { binding ->

			DimenUtils.removeOnGlobalLayoutListener( binding.coverImage, this )

			// A null or empty cover skips the load, so coverImage keeps whatever it shows.
			if (!StringUtils.isEmpty( managerCover ))
				ImageLoader.loadImage( managerCover, binding.coverImage, null )
			}
		}

	private fun createFeedObserver(): DisposableSingleObserver<GetFeedResponse>
		{
		return object : DisposableSingleObserver<GetFeedResponse>()
			{
			override fun onSuccess( response: GetFeedResponse )
				{
				// A null or empty page leaves the adapter unchanged, so the list stops growing
				// without any message.
				response.items?.let { items ->
					if (items.isNotEmpty())
						{
						// adapter is set in initUi, which onCreate calls before the first request.
						val adapter = this@ManagerProfileTransfersActivity.adapter
						adapter?.addItems( response.items )
						}
					}
				}

			override fun onError( e: Throwable )
				{
				ErrorLogger.log( e )

				// Only HTTP errors show the server message; other failures are only logged.
				if (e is HttpException) showServerError()
				}
			}
		}

	private fun showServerError()
		{
		ViewUtils.showMessage( R.string.server_error_message )
		}

	override fun onPlayerClicked( playerId: String )
		{
		PlayerNavigator.openPlayer( this, playerId )
		}

	override fun onTransferCountChanged( transferCount: Int )
		{
		// Paging starts only above five transfers, and the count is the next offset; for example,
		// a count of 12 requests the page at offset 12.
		if (transferCount > 5)
			loadTransfers( transferCount )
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
