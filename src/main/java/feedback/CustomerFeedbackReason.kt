/*
 * One feedback reason; ReasonDialog lists its label and reports the whole reason.
 */
package feedback

internal data class CustomerFeedbackReason(val id: Int, val label: String)
