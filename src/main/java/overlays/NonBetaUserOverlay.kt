/*
 * Shows the non-beta-user notice; its close button runs the given callback.
 */
package overlays

import android.content.Context
import com.jalnetix.bundesliga.R

class NonBetaUserOverlay(context: Context, onClose: () -> Unit) :
    MessageOverlay(context, context.getString(R.string.overlay_non_beta_user), R.string.overlay_close to onClose)
