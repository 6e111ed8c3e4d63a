package com.jalnetix.bundesliga.modules.payment

import app.model.ProductData
import com.jalnetix.bundesliga.ui.payment.model.ProductDetails

/** A ticket of the shop: the backend's product, its store pricing and whether it is a member or a pro ticket. */
class ProductInfo(val productData: ProductData, val productDetails: ProductDetails, val type: TicketType)

val ProductData.productIntervalType: Int get() = intervalType

enum class TicketType { MEMBER, PRO }

/** The billing interval of a ticket, as the backend's products give it. */
enum class ProductInterval(val key: Int) { MONTHLY(0), YEARLY(1) }

enum class PurchaseState { SUCCESS, FAIL }
