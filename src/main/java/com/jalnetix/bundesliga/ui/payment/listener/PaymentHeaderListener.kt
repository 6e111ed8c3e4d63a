package com.jalnetix.bundesliga.ui.payment.listener

/** Taps on the cancel text of the payment screens' list headers. */
interface PaymentHeaderListener {
    fun onCancel()
}
