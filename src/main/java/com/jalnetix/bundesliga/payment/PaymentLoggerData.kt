/*
 * Bundles one purchase event with user id, billing code, message and app version; every field may
 * be null.
 */
package com.jalnetix.bundesliga.payment

import billing.PurchaseEvent

data class PaymentLoggerData(
    val event: PurchaseEvent?,
    val userId: String?,
    val billingCode: Int?,
    val message: String?,
    val appVersion: String?,
)
