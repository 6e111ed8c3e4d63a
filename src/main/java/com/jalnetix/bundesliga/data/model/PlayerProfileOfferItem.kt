/*
 * Holds one user's offer on a player, with short JSON keys mapped to named fields by Gson, and
 * copies it into an Android Parcel and back. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, because the parcel has no field names. A 0/1 presence flag
 * comes before offerPrice and before isDecline.
 */
package com.jalnetix.bundesliga.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PlayerProfileOfferItem(
    @SerializedName("u") val userId: String?,
    @SerializedName("unm") val userName: String?,
    @SerializedName("uop") val offerPrice: Long?,
    @SerializedName("uoid") val offerId: String?,
    @SerializedName("st") val offerStatus: Int,
    var isDecline: Boolean? = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(userName)
        // A 0 flag with no value marks a null price, so 0 stays distinct from a price of zero.
        if (offerPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(offerPrice)
        }
        parcel.writeString(offerId)
        parcel.writeInt(offerStatus)
        if (isDecline == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isDecline takes two ints, a presence flag and then the value, so false becomes 1,0
            // and null becomes 0.
            isDecline?.let { parcel.writeInt(if (it) 1 else 0) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerProfileOfferItem> {
        override fun createFromParcel(parcel: Parcel): PlayerProfileOfferItem {
            // The arguments are read in the order they were written, and each flag read decides
            // whether a value follows.
            return PlayerProfileOfferItem(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
            )
        }

        override fun newArray(size: Int): Array<PlayerProfileOfferItem?> {
            return arrayOfNulls(size)
        }
    }

}
