/*
 * Shows the league-full notice with one close button that calls the listener's onClose.
 */
package overlays

import android.content.Context
import com.jalnetix.bundesliga.R
import listeners.OverlayCloseListener

class LeagueFullOverlay(context: Context, listener: OverlayCloseListener) :
    MessageOverlay(context, context.getString(R.string.overlay_league_full), R.string.overlay_close to listener::onClose)
