/*
 * Contract for recording one payment step, with an optional billing code and message.
 */
package billing2

import billing.PurchaseEvent

interface BillingLogger {
    fun logPaymentStep(event: PurchaseEvent, billingCode: Int? = null, message: String? = null)
}
