/*
 * Inflates the feedback button layout into itself and exposes itself as a ClickableView, so a
 * controller can receive clicks from its inner area.
 */
package feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.jalnetix.bundesliga.R

/**
 * Default RelativeLayout useful for making a CustomerFeedbackController
 */

internal class FeedbackButtonView(context: Context) :RelativeLayout(context), ClickableView{
    init{
        LayoutInflater.from(context).inflate(R.layout.customer_feedback_button_layout, this)
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams = params
    }

    override val view: View
        get() = this

    override fun setClickListener(clickListener: View.OnClickListener) {
        // Only the inner clickable area gets the listener; if that id is absent, nothing is
        // attached.
        findViewById<View>(R.id.clickable_area)?.setOnClickListener(clickListener)
    }
}
