/*
 * Immutable offer record; every property has a default, null for text and zero for price and
 * status.
 */
package com.jalnetix.bundesliga.data.model

data class MarketPlayerOffer(
    val id: String? = null,
    val userId: String? = null,
    val userName: String? = null,
    val userProfileUrl: String? = null,
    val price: Long = 0,
    val date: String? = null,
    val validUntilDate: String? = null,
    val status: Int = 0,
) : BaseModel()
