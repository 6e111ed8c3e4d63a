package com.jalnetix.bundesliga.ui.payment.view

import android.content.Context
import android.widget.TextView
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.payment.CardClickListener
import com.jalnetix.bundesliga.modules.payment.ProductInfo
import com.jalnetix.bundesliga.ui.payment.model.ProductDetails
import helpers.DimenUtils

/** A ticket card of the older ticket screen: its name and price; it is marked while the user holds its ticket. A tap hands its product on. */
abstract class TicketCardView(context: Context, private val name: Int) : TextView(context) {
    private var productDetails: ProductDetails? = null
    private var listener: CardClickListener? = null

    init {
        val pad = DimenUtils.dpToPx(16)
        setPadding(pad, pad, pad, pad)
        setOnClickListener { productDetails?.let { listener?.onTicketSelected(it) } }
    }

    fun setProductDetails(productDetails: ProductDetails) {
        this.productDetails = productDetails
        text = "${context.getString(name)}\n${productDetails.price}"
    }

    fun setCardClickListener(listener: CardClickListener) {
        this.listener = listener
    }

    fun setActiveProducts(products: List<ProductInfo>) {
        isSelected = products.any { it.productData.isActive == true && it.productDetails.productId == productDetails?.productId }
    }
}

class ProTicketView(context: Context) : TicketCardView(context, R.string.ticket_shop__pro)

class MemberTicketView(context: Context) : TicketCardView(context, R.string.ticket_shop__member)
