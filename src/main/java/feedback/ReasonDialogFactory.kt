/*
 * Builds a ReasonDialog from context, reasons and framework version; being a Function3, a caller
 * can pass another factory instead.
 */
package feedback

import android.content.Context

internal object ReasonDialogFactory : Function3<Context, List<CustomerFeedbackReason>, String, FeedbackDialog> {
    override fun invoke(
        context: Context,
        reasons: List<CustomerFeedbackReason>,
        frameworkVersion: String
    ): FeedbackDialog {
        return ReasonDialog(context, reasons, frameworkVersion)
    }
}
