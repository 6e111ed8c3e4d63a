/*
 * A single lineup tile that shows one squad player's name, status icon and image, with an optional
 * click to open player details. bind stores the player and fills the views, and setSizes and
 * setPlayerStatusMargins adjust the inflated dimensions. While attached to a window, the tile is
 * registered on the default EventBus. Its onEvent redraws the status icon when a PlayerStatusEvent
 * carries the stored player's id. The player field is the only state shared between bind and the
 * event handler, so a tile gets live status updates only after bind has run.
 */
package com.jalnetix.bundesliga.version4.ui.custom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.User
import com.jalnetix.bundesliga.e.d.ImageLoader
import com.jalnetix.bundesliga.e.d.ImageUrls
import com.jalnetix.bundesliga.h.ViewUtils
import app.events.PlayerStatusEvent
import com.jalnetix.bundesliga.l.a.b.SquadPlayer
import com.jalnetix.bundesliga.l.e.StatusDrawables
import com.jalnetix.bundesliga.l.e.StatusUtils
import com.jalnetix.bundesliga.l.e.l.UserPermission
import com.jalnetix.bundesliga.version4.ui.ixteLor.myTeamDetails.MyTeamDetailsActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LineUpPlayerLayout : FrameLayout {

    /**
     * Set by bind and read by onEvent to decide whether an event concerns this tile.
     */
    private var player: SquadPlayer? = null

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        View.inflate(context, R.layout.line_up_single_layout, this)
    }

    fun bind(player: SquadPlayer?, appUser: User?, myTeamDetailsActivity: Activity?) {

        this.player = player

        val playerName = findViewById<TextViewWithBorder>(R.id.playerName)

        // Any activity other than MyTeamDetailsActivity casts to null here, and the tile then gets
        // no click handler.
        val myTeamDetailsActivity: MyTeamDetailsActivity? = myTeamDetailsActivity as? MyTeamDetailsActivity

        playerName?.text = player?.name

        // A status of 0 hides the icon, and any other value selects a drawable from
        // StatusDrawables. onEvent applies the same rule to pushed updates.
        val playerStatus = StatusUtils.statusFrom(player?.status)

        context?.let {
            if (playerStatus != 0) {
                findViewById<ImageView>(R.id.playerStatus)?.setImageDrawable(
                    StatusDrawables.drawableFor(
                        it,
                        playerStatus
                    )
                )
                findViewById<ImageView>(R.id.playerStatus)?.let { statusView -> ViewUtils.show(statusView) }
            } else {
                findViewById<ImageView>(R.id.playerStatus)?.let { statusView -> ViewUtils.hide(statusView) }
            }

            // Image URL
            val imageUrl = if (appUser?.hasPermission(UserPermission.PLAYER_IMAGE) == true) {
                ImageUrls.playerImageUrl(player?.id)
            } else {
                ImageUrls.playerAvatarUrl(player?.imageId)
            }

            ImageLoader.load(
                context,
                imageUrl,
                imageUrl,
                findViewById<ImageView>(R.id.playerImage)
            )
        }

        // The click handler reads player at click time through the captured parameter and passes
        // its id to showPlayerDetails.
        myTeamDetailsActivity?.let {
            val playerContainer = findViewById<ConstraintLayout>(R.id.playerContainer)
            ViewUtils.onClick(playerContainer) {
                myTeamDetailsActivity.showPlayerDetails(player?.id)
            }
        }
    }


    /**
     * The sizes go to different views than their names suggest. playerContainerWidth and
     * playerContainerHeight size the playerImage view, containerWidth and containerHeight size
     * playerContainer, and playerSize makes the image card square.
     */
    fun setSizes(
        playerSize: Int,
        containerWidth: Int,
        containerHeight: Int,
        playerContainerWidth: Int,
        playerContainerHeight: Int
    ) {

        val playerImageView = findViewById<ImageView>(R.id.playerImage)
        playerImageView?.layoutParams?.height = playerContainerHeight
        playerImageView?.layoutParams?.width = playerContainerWidth

        val playerContainer = findViewById<ConstraintLayout>(R.id.playerContainer)
        playerContainer?.layoutParams?.height = containerHeight
        playerContainer?.layoutParams?.width = containerWidth

        val playerImage = findViewById<CardView>(R.id.playerImageCard)

        playerImage?.layoutParams?.height = playerSize
        playerImage?.layoutParams?.width = playerSize

        // The radius is half the side, which makes the square card a circle. For example, a 52dp
        // side gives a 26dp radius. COMPLEX_UNIT_PX returns the pixel value unchanged.
        playerImage?.radius =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                (playerSize / 2).toFloat(),
                playerImage.context.resources.displayMetrics
            )

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // EventBus throws if an object is registered twice, so the check protects against repeated
        // attach calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        // Unregistering on detach stops removed tiles, such as those cleared by LineUpLayout, from
        // receiving events. It also keeps the bus from holding on to them.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
    }

    /**
     * MAIN mode delivers the event on the UI thread whatever thread posted it, so the view can be
     * touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlayerStatusEvent) {
        if (player?.id == event.playerId) {
            val playerStatus = StatusUtils.statusFrom(event.playerStatus)
            context?.let { context ->
                if (playerStatus != 0) {
                    findViewById<ImageView>(R.id.playerStatus)?.setImageDrawable(
                        StatusDrawables.drawableFor(
                            context,
                            playerStatus
                        )
                    )
                    findViewById<ImageView>(R.id.playerStatus)?.let { statusView -> ViewUtils.show(statusView) }
                } else {
                    findViewById<ImageView>(R.id.playerStatus)?.let { statusView -> ViewUtils.hide(statusView) }
                }
            }
        }
    }

    fun setPlayerStatusMargins(playerStatusMargin: Int?) {
        // A null margin keeps the status icon's margins as inflated.
        playerStatusMargin ?: return

        val playerStatusLayoutParams =
            findViewById<ImageView>(R.id.playerStatus)?.layoutParams as? ViewGroup.MarginLayoutParams

        playerStatusLayoutParams?.run {
            // Only the top and right margins take the new value, while left and bottom are kept. A
            // value of -2dp therefore shifts the icon 2dp up and 2dp right, past the tile's
            // corner.
            setMargins(
                leftMargin,
                playerStatusMargin,
                playerStatusMargin,
                bottomMargin
            )
        }

        // Reassigning the params makes the view request a new layout, so the changed margins are
        // applied.
        findViewById<ImageView>(R.id.playerStatus)?.layoutParams = playerStatusLayoutParams
    }


}
