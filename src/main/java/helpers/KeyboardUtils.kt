package helpers

import android.view.View

/** The soft keyboard for a field, through the shared keyboard helpers of app.util. */
object KeyboardUtils {
    @JvmStatic fun hideKeyboard(view: View?) { view?.let { app.util.hideKeyboard(it) } }
    @JvmStatic fun hide(view: View?) = hideKeyboard(view)
    @JvmStatic fun showKeyboard(view: View) = app.util.showKeyboard(view)
}
