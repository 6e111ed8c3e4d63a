/*
 * Lets a controller take any view and attach one click listener.
 */
package feedback

import android.view.View

internal interface ClickableView {
    val view : View
    fun setClickListener(clickListener : View.OnClickListener)
}
