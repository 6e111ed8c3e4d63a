package com.jalnetix.bundesliga.ui.payment.listener

/** Taps on the "activate manager" text of the payment screens' list headers. */
interface PaymentHeaderListener {
    fun onActivateManagerClick()
}
