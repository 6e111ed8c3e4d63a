/*
 * Binds one player key event to an icon row and plays its appear or disappear animation. bind
 * first picks the icon. It then runs the animation only while the event carries an animationType,
 * and clears that field afterwards so a later rebind of the same event shows the icon without
 * replaying. For removed events, the row's callback is called when the hide animation ends.
 */
package app.playerkeys.ui

import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.animationEndListener
import app.util.getKeyEventIcon
import app.util.getKeyEventTypes
import app.util.setImageTint
import app.util.setVisibleState
import app.ui.binding.PlayerKeyEventBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.ChangeType
import com.jalnetix.bundesliga.data.PlayerKeyEvent

class PlayerKeyEventViewHolder(private val binding: PlayerKeyEventBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun ImageView.animateKeyEvent(playerKeyEvent: PlayerKeyEvent?, onRemovedFromList: (PlayerKeyEvent) -> Unit) {
        // Alert icon colour
        val isAlertIcon = playerKeyEvent?.key in getKeyEventTypes()
        if (playerKeyEvent?.animationType == ChangeType.ADDED.type) {
            if (isAlertIcon)
                setImageTint(R.color.kb4_alert)

            // Animate view appeared
            val show = AnimationUtils.loadAnimation(
                rootView.context,
                R.anim.blink_and_show
            )

            startAnimation(show)
            show.setAnimationListener(
                animationEndListener {
                    resetAlertColor(isAlertIcon)
                })
        }
        else
            if (playerKeyEvent?.animationType == ChangeType.REMOVED.type) {
                val hide = AnimationUtils.loadAnimation(
                    rootView.context,
                    R.anim.blink_and_hide
                )

                startAnimation(hide)
                if (isAlertIcon)
                    setImageTint(R.color.kb4_alert)

                hide.setAnimationListener(
                    animationEndListener {
                        playerKeyEvent?.notifyRemoved(onRemovedFromList)
                    })
            }
    }

    private fun ImageView.resetAlertColor(isAlertIcon: Boolean) {
        if (isAlertIcon)
            setImageTint(R.color.kb4_primary)
    }

    private fun PlayerKeyEvent.notifyRemoved(onRemovedFromList: (PlayerKeyEvent) -> Unit) {
        onRemovedFromList(this)
    }

    fun bind(
        keyEvent: PlayerKeyEvent,
        playerStartStatus: Int?,
        onRemovedFromList: (PlayerKeyEvent) -> Unit
    ) {
        // The first row shows playerStartStatus as the icon resource when it is set and not -1.
        // Every other case uses the icon for the event's key, and no image is set when the key is
        // null.
        val resIdPlayerInfo: Int? = if (playerStartStatus == null || playerStartStatus == -1 || absoluteAdapterPosition != 0) {
            keyEvent.key?.let { getKeyEventIcon(it) }
        }
        else playerStartStatus
        resIdPlayerInfo?.let { resId -> binding.playerKeyEventIconImageView.setImageResource(resId) }

        if (keyEvent.animationType != null) {
            binding.playerKeyEventIconImageView.animateKeyEvent(keyEvent, onRemovedFromList)
            keyEvent.animationType = null
        }
    }

    fun setLineVisible(visible: Boolean) {
        binding.lineLayout.setVisibleState(visible)
    }
}
