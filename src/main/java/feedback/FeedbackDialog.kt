/*
 * Shows a reason picker and reports the chosen reason, or null, to one listener.
 */
package feedback

internal interface FeedbackDialog{

    interface ReasonSelectedListener{
        fun onReasonSelected(selectedReason : CustomerFeedbackReason?)
    }

     fun setOnReasonSelectedListener(reasonSelectedListener: ReasonSelectedListener)

     fun show()

}
