/*
 * Callback for a tapped ticket card, passing its store pricing details.
 */
package com.jalnetix.bundesliga.modules.payment

import com.jalnetix.bundesliga.ui.payment.model.ProductDetails

interface CardClickListener {
    fun onTicketSelected(productDetails: ProductDetails)
}
