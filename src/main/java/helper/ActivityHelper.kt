/*
 * Hides the soft keyboard through whichever view of the activity has focus.
 */
package helper

import android.app.Activity
import helpers.KeyboardUtils

object ActivityHelper {
    fun hideKeyboard(activity: Activity) = KeyboardUtils.hideKeyboard(activity.currentFocus)
}
