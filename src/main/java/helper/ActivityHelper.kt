package helper

import android.app.Activity
import d9.KeyboardUtils

object ActivityHelper {
    fun hideKeyboard(activity: Activity) = KeyboardUtils.hideKeyboard(activity.currentFocus)
}
