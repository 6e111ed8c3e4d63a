/*
 * Shows the no-free-slots notice for amateur users, with a single close button.
 */
package overlays

import android.content.Context
import com.jalnetix.bundesliga.R
import listeners.OverlayCloseListener

class NoSlotsAmateurOverlay(context: Context, listener: OverlayCloseListener) :
    MessageOverlay(context, context.getString(R.string.overlay_no_slots_amateur), R.string.overlay_close to listener::onClose)
