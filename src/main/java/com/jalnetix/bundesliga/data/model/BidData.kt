/*
 * Parcelable bid on a player at a price, with an optional offer id.
 */
package com.jalnetix.bundesliga.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BidData(
    var offerId: String?,
    var playerId: String,
    var price: Long
) : Parcelable
