package feedback

import android.app.AlertDialog
import android.content.Context

/** Lists the reasons; a tapped reason is reported when the dialog closes, null when closed without one. */
internal class ReasonDialog(
    private val context: Context,
    private val reasons: List<CustomerFeedbackReason>,
    @Suppress("UNUSED_PARAMETER") frameworkVersion: String
) : FeedbackDialog {
    private var listener: FeedbackDialog.ReasonSelectedListener? = null

    override fun setOnReasonSelectedListener(reasonSelectedListener: FeedbackDialog.ReasonSelectedListener) {
        listener = reasonSelectedListener
    }

    override fun show() {
        var selected: CustomerFeedbackReason? = null
        AlertDialog.Builder(context)
            .setItems(reasons.map { it.label }.toTypedArray()) { _, which -> selected = reasons[which] }
            .setOnDismissListener { listener?.onReasonSelected(selected) }
            .show()
    }
}
