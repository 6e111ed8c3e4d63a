/*
 * Draws one player slot on the team pitch with a name, a round picture and an optional status
 * badge. Callers set playerType and itemPosition, then call bind, and clicks report those values
 * to the listener. While attached, the view listens on the default EventBus so that slots other
 * than the selected one fade together.
 */
package com.jalnetix.bundesliga.modules.main.team.components.playfield

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import de.hdodenhof.circleimageview.CircleImageView
import com.jalnetix.bundesliga.R
import app.util.ImageLoader
import helpers.ImageUrls
import api.response.UserV4 as User
import com.jalnetix.bundesliga.data.model.eventbus.TeamPlayFieldAlphaEvent
import com.jalnetix.bundesliga.ui.main.players.data.field.model.FieldPlayer
import com.jalnetix.bundesliga.ui.main.team.PlayerStatusIcons
import com.jalnetix.bundesliga.ui.main.team.lineup.model.PlayerType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayFieldItem : FrameLayout {

    var listener: PlayFieldItemListener? = null
    var player: FieldPlayer? = null
    var playerType: PlayerType? = null
    /**
     * Compared against the selected position of each fade event, so it must match the index the
     * sender uses; it defaults to 0.
     */
    var itemPosition: Int = 0
    /**
     * Each access calls findViewById again on the inflated layout rather than caching the view.
     */
    private val playfield_text get() = findViewById<TextView>(R.id.playfield_text)
    private val playfield_image get() = findViewById<CircleImageView>(R.id.playfield_image)
    private val image_player_status get() = findViewById<ImageView>(R.id.image_player_status)
    private val playerLayout get() = findViewById<View>(R.id.playerLayout)

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        View.inflate(context, R.layout.item_playfield, this)

        // Fields are read when the click happens, so the listener gets whatever bind and the
        // caller last set.
        setOnClickListener { view ->
            listener?.onPlayerClick(playerType, player, itemPosition)
        }
    }

    fun bind(player: FieldPlayer?, user: User?) {
        this.player = player

        playfield_text?.text = player?.name
        // Non-amateur users see the player's picture, amateurs only the team's
        val imageUrl = if (user != null && !user.isAmateur()) ImageUrls.playerImageUrl(player?.id)
                        else ImageUrls.teamImageUrl(player?.teamId)
        ImageLoader.load(imageUrl, playfield_image)

        playfield_image?.setCircleBackgroundColor(resources.getColor(R.color.team_bg_bright))

        // A zero resource id means no icon; the badge also stays hidden for amateur or missing
        // users, as the player picture does.
        val statusRes = PlayerStatusIcons.getStatusIcon(player?.status)
        if (statusRes != 0 && user != null && !user.isAmateur()) {
            image_player_status?.setImageDrawable(resources.getDrawable(statusRes))
            image_player_status?.visibility = View.VISIBLE
        } else {
            image_player_status?.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Checking first keeps a reattached view from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TeamPlayFieldAlphaEvent) {
        // The selected slot keeps its look. Others get 1 minus alpha, so an event alpha of 0.3
        // leaves them at 0.7 opacity and 1.0 hides them.
        if (event.selectedPosition != itemPosition) {
            playfield_text?.alpha = (1 - event.alpha)
            playerLayout?.alpha = (1 - event.alpha)
        }
    }
}
