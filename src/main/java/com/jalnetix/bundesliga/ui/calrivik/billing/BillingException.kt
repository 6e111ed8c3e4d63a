package com.jalnetix.bundesliga.ui.calrivik.billing

/** A billing call that did not answer OK, recorded with the store's response code. */
class BillingException(val responseCode: Int, debugMessage: String) :
    Exception("Billing failed ($responseCode): $debugMessage")
