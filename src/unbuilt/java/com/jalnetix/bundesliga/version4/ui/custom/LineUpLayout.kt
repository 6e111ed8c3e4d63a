/*
 * A constraint layout that sorts squad players into four row layouts: goalkeeper, defenders,
 * midfielders and forwards. setMyPlayers replaces the stored list, empties every row and rebuilds
 * one LineUpPlayerLayout per player. Each tile is bound with whatever activity setCurrentActivity
 * last stored, so that call should come first if tiles are to be clickable. The tile dimensions
 * are chosen from this view's own width at the moment setMyPlayers runs.
 */
package com.jalnetix.bundesliga.version4.ui.custom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.User
import com.jalnetix.bundesliga.l.a.b.SquadPlayer
import com.jalnetix.bundesliga.l.e.DimensionUtils

class LineUpLayout: ConstraintLayout {


    var screenWidth = 0
    var screenHeight = 0
    var activity: Activity? = null
    /**
     * Holds a copy of the last list passed to setMyPlayers. populatePlayers reads it on each
     * rebuild.
     */
    val myPlayers = arrayListOf<SquadPlayer>()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        View.inflate(context, R.layout.line_up_layout, this)
    }

    fun setScreenSize(width: Int, height: Int) {
        screenWidth = width
        screenHeight = height
    }

    fun setCurrentActivity(myTeamDetailsActivity: Activity?) {
        this.activity = myTeamDetailsActivity
    }

    fun setMyPlayers(myPlayers: List<SquadPlayer>) {
        this.myPlayers.clear()
        this.myPlayers.addAll(myPlayers)
        // Emptying the rows before repopulating keeps repeated calls from stacking duplicate
        // tiles. It also detaches the old tiles, which unregisters them from the event bus.
        listOf(R.id.goalkeeperLayout, R.id.defendersLayout, R.id.midfieldersLayout, R.id.forwardsLayout)
            .forEach { findViewById<LinearLayout>(it)?.removeAllViews() }

        populatePlayers()
    }

    private fun populatePlayers() {
        // The user is fetched once per rebuild and handed to every tile, which reads it to decide
        // which image URL to load.
        val user: User? = App.instance.component.getUserManager().getUser()
        context ?: return

        val playerSize: Int
        val containerHeight: Int
        val containerWidth: Int
        val playerContainerHeight: Int
        val playerContainerWidth: Int
        var playerStatusMargin: Int? = null

        // Narrow screens get smaller player views
        if (DimensionUtils.pxToDp(context, width) > 365) {
            // Here width is this view's laid-out width in pixels. Before the first layout pass it
            // is 0, so an early call always takes the smaller branch below.
            playerSize = DimensionUtils.dpToPx(context, 52)
            containerHeight = DimensionUtils.dpToPx(context, 84)
            containerWidth = DimensionUtils.dpToPx(context, 60)
            playerContainerHeight = DimensionUtils.dpToPx(context, 64)
            playerContainerWidth = DimensionUtils.dpToPx(context, 88)
        } else {
            playerSize = DimensionUtils.dpToPx(context, 44)
            containerHeight = DimensionUtils.dpToPx(context, 68)
            containerWidth = DimensionUtils.dpToPx(context, 54)
            playerContainerHeight = DimensionUtils.dpToPx(context, 56)
            playerContainerWidth = DimensionUtils.dpToPx(context, 78)
            // Only the narrow branch sets a margin, a negative 2dp. In the wide branch it stays
            // null, and setPlayerStatusMargins then leaves the status icon's margins as inflated.
            playerStatusMargin = -DimensionUtils.dpToPx(context, 2)
        }

        myPlayers.forEach { player ->
            player.squadNumber?.let {
                val layout = LineUpPlayerLayout(context)
                // Sizes and margins are set on the tile's layout params before it is added to a
                // row, so they take effect on its first layout.
                layout.setSizes(playerSize, containerWidth, containerHeight, playerContainerWidth, playerContainerHeight)
                layout.bind(player, user, activity)
                layout.setPlayerStatusMargins(playerStatusMargin)
                // A player whose position matches none of the four PlayerPosition values gets a
                // tile built and bound, but it is never added to a row.
                when (player.position) {
                    PlayerPosition.GOALKEEPER.position -> {
                        findViewById<LinearLayout>(R.id.goalkeeperLayout)?.addView(layout)
                    }

                    PlayerPosition.DEFENDER.position -> {
                        findViewById<LinearLayout>(R.id.defendersLayout)?.addView(layout)
                    }

                    PlayerPosition.MIDFIELD.position -> {
                        findViewById<LinearLayout>(R.id.midfieldersLayout)?.addView(layout)
                    }

                    PlayerPosition.FORWARD.position -> {
                        findViewById<LinearLayout>(R.id.forwardsLayout)?.addView(layout)
                    }
                }
            }
        }
    }
}
