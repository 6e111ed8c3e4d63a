/*
 * A menu on the player profile whose working control is a scout-list toggle. setPlayerId stores
 * the player and loads the user's scout list, and the response replaces scoutItems so
 * refreshScoutState can set the button from whether the player is on it. A click reads the
 * layout's selected flag to choose add or remove, switches the button at once, then calls the
 * service. Success tells addRemoveScoutListener the list changed, while failure logs the error and
 * switches the button back. setStatsData and the share listener setter only store their arguments.
 */
package com.jalnetix.bundesliga.ui.playerProfile.custom_view

import share.SharePlayerProfileListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeaguePlayerStats
import com.jalnetix.bundesliga.data.model.PlayerSeasonStatsData
import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse
import com.jalnetix.bundesliga.modules.main.team.details.scout.Scout
import com.jalnetix.bundesliga.modules.main.team.details.scout.ScoutListResponse
import helpers.AnalyticsLogger
import app.util.ErrorLogger
import app.util.getColorCompat
import extensions.setOnSafeClickListener
import io.reactivex.observers.DisposableSingleObserver
import app.ui.binding.PlayerProfileMenuBinding
import scout.AddRemoveScoutListener

class PlayerProfileMenu(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private lateinit var binding: PlayerProfileMenuBinding

    private var leaguePlayerStats: LeaguePlayerStats? = null
    private var seasonStats: PlayerSeasonStatsData? = null
    private var statsSeason: Int = 0

    private var shareListener: SharePlayerProfileListener? = null
    private var playerId: String? = null
    private var addRemoveScoutListener: AddRemoveScoutListener? = null
    /**
     * Starts empty, so the button shows the not-on-list state until getFavorites returns. Only
     * that response replaces this list; add and remove calls leave it unchanged.
     */
    private var scoutItems: List<Scout> = mutableListOf()

    init {
        initView(context)
    }

    /**
     * The only place that changes the button's look. The selected flag it sets on the layout is
     * what the click handler later reads to choose add or remove.
     */
    private fun updateScoutButton(selected: Boolean, @ColorInt color: Int, text: String) {
        binding.addRemoveScoutListLayout.isSelected = selected
        binding.scoutButtonText.text = text
        binding.scoutButtonText.setTextColor(color)
    }

    private fun addToScoutList() {
        AnalyticsLogger.logEvent("Added to scout list", null)
        // The button switches to "on list" before the request returns. The listener reports only
        // success, and errors are logged and revert the button.
        updateScoutButton(
            selected = true, color = context.getColorCompat(R.color.green_text),
            text = context.getString(R.string.kb3_player_profile__scout_list__on_list)
        )
        // The user id is read from the app-wide component at call time, and the observer built
        // here handles both outcomes of the request.
        App.instance.component.dataManager().apiManager().playerInfoService().addToScoutsList(
            playerId, App.instance.component.userManager().getUserId(), createAddToScoutListener()
        )
    }

    /**
     * Works like addToScoutList but logs no analytics event: the button shows the off-list state
     * at once, and a failed request restores the on-list state.
     */
    private fun removeFromScoutList() {
        updateScoutButton(
            selected = false, color = context.getColorCompat(R.color.player_profile_menu_text),
            text = context.getString(R.string.kb3_player_profile_overview__scout_list)
        )
        App.instance.component.dataManager().apiManager().playerInfoService().removeFromScoutsList(
            playerId, App.instance.component.userManager().getUserId(), createRemoveFromScoutListener()
        )
    }

    private fun refreshScoutState() {
        if (isOnScoutList(scoutItems)) {
            updateScoutButton(
                selected = true,
                color = context.getColorCompat(R.color.green_text),
                text = context.getString(R.string.kb3_player_profile__scout_list__on_list)
            )
        } else {
            updateScoutButton(
                selected = false,
                color = context.getColorCompat(R.color.player_profile_menu_text),
                text = context.getString(R.string.kb3_player_profile_overview__scout_list)
            )
        }
    }

    /**
     * Walks the list and returns true at the first Scout whose eighth component equals playerId;
     * an empty list gives false. Equality is Kotlin ==, so a null playerId matches a null
     * component.
     */
    private fun isOnScoutList(scoutItems: List<Scout>): Boolean {
        scoutItems.forEach {
            if (it.component8() == playerId) {
                return true
            }
        }
        return false
    }

    private fun getFavorites() {
        App.instance.component.dataManager().apiManager().scoutService().getScoutList(
            App.instance.component.userManager().getUserId(), createScoutItemsListener()
        )
    }

    private fun setupScoutToggle() {
        binding.addRemoveScoutListLayout.setOnSafeClickListener {
            // The selected flag is the only state read here, so a click while a request is pending
            // acts on the button as it was already switched.
            if (binding.addRemoveScoutListLayout.isSelected) {
                removeFromScoutList()
            } else {
                addToScoutList()
            }
        }
    }

    protected fun initView(context: Context?) {
        binding = PlayerProfileMenuBinding.inflate(LayoutInflater.from(context), this, true)
        // The first label is the off-list text, matching the unselected default, until the scout
        // list loads.
        binding.scoutButtonText.text =
            context?.getString(R.string.kb3_player_profile_overview__scout_list)
        setupScoutToggle()
    }

    fun setStatsData(
        statsData: LeaguePlayerStats?,
        seasonStats: PlayerSeasonStatsData?,
        statsSeason: Int
    ) {
        this.leaguePlayerStats = statsData
        this.seasonStats = seasonStats
        this.statsSeason = statsSeason
    }

    fun setPlayerId(playerId: String?) {
        // Stored before getFavorites, because the scout list response is compared with playerId
        // when it arrives.
        this.playerId = playerId
        getFavorites()
    }

    fun setAddRemoveScoutListener(listener: AddRemoveScoutListener?) {
        this.addRemoveScoutListener = listener
    }

    fun setSharePlayerProfileListener(listener: SharePlayerProfileListener?) {
        this.shareListener = listener
    }

    private fun createAddToScoutListener(): DisposableSingleObserver<EmptyResponse> =
        object : DisposableSingleObserver<EmptyResponse>() {
            override fun onSuccess(t: EmptyResponse?) {
                addRemoveScoutListener?.onScoutListChanged()
            }

            override fun onError(e: Throwable) {
                ErrorLogger.logError(e)
                updateScoutButton(
                    selected = false, color = context.getColorCompat(R.color.player_profile_menu_text),
                    text = context.getString(R.string.kb3_player_profile_overview__scout_list)
                )
            }
        }

    private fun createScoutItemsListener(): DisposableSingleObserver<ScoutListResponse> =
        object : DisposableSingleObserver<ScoutListResponse>() {
            override fun onSuccess(t: ScoutListResponse?) {
                val scoutItems = t?.items
                // A null response leaves scoutItems and the button as they were.
                if (scoutItems != null) {
                    this@PlayerProfileMenu.scoutItems = scoutItems
                    refreshScoutState()
                }
            }

            // A failed load leaves scoutItems and the button unchanged; only the error is logged.
            override fun onError(e: Throwable) {
                ErrorLogger.logError(e)
            }
        }

    private fun createRemoveFromScoutListener(): DisposableSingleObserver<EmptyResponse> =
        object : DisposableSingleObserver<EmptyResponse>() {
            override fun onSuccess(t: EmptyResponse?) {
                addRemoveScoutListener?.onScoutListChanged()
            }

            // Restores the on-list state that removeFromScoutList cleared before sending the
            // request.
            override fun onError(e: Throwable) {
                ErrorLogger.logError(e)
                updateScoutButton(
                    selected = true, color = context.getColorCompat(R.color.green_text),
                    text = context.getString(R.string.kb3_player_profile__scout_list__on_list)
                )
            }
        }
}
