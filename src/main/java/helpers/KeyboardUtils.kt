package helpers

import android.view.View

/** The soft keyboard for a field, through the shared keyboard helpers of app.activity2. */
object KeyboardUtils {
    @JvmStatic fun hideKeyboard(view: View?) { view?.let { app.activity2.hideKeyboard(it) } }
    @JvmStatic fun hide(view: View?) = hideKeyboard(view)
    @JvmStatic fun showKeyboard(view: View) = app.activity2.showKeyboard(view)
}
