package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.events.LiveEvent
import header.LiveEventListener
/** Hands the live event a "PLAYER_EVENT_ACTION" broadcast carries (extra "event") to the screen. */
class EventBroadcastReceiver(private val listener: LiveEventListener) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        (intent?.getSerializableExtra("event") as? LiveEvent)?.let(listener::onEventReceived)
    }
}
