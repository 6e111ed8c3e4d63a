/*
 * Carries one transfer-market player entry, read from JSON through Gson's short serialized keys,
 * and passes it between Android components as a Parcelable. writeToParcel writes the fields in
 * constructor order. Each nullable number, boolean, owner and offer list gets an int presence flag
 * first: 0 for null, 1 for present. createFromParcel reads the same sequence back by position
 * straight into the constructor. The two methods must change together, because adding, dropping or
 * reordering a field on one side shifts every later read.
 */
package com.jalnetix.bundesliga.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import model.TransferItemType
/**
 * status, targetPrice, usersOfferPrice, offersCount and userOfferId are var, so they can be
 * updated after loading. Every other field is fixed at construction.
 */
data class PlayerOnTransfer(
        @SerializedName("i") val id: String?,
        @SerializedName("fn") val firstName: String?,
        @SerializedName("n") val name: String?,
        @SerializedName("pos") val position: Int?,
        @SerializedName("st") var status: Int?,
        @SerializedName("tid") val teamId: String?,
        @SerializedName("mvt") val marketValueTrend: Int?,
        @SerializedName("p") val points: Int?,
        @SerializedName("ap") val averagePoints: Int?,
        @SerializedName("u") val owner: PlayerOwner?,
        @SerializedName("prc") var targetPrice: Long?,
        @SerializedName("uop") var usersOfferPrice: Long?,
        @SerializedName("exs") val expirationTime: Long?,
        @SerializedName("ofc") var offersCount: Int?,
        @SerializedName("uoid") var userOfferId: String?, // ID of the user's offer
        @SerializedName("mv") val marketValue: Long?,
        @SerializedName("isn") val isNew: Boolean?,
        @SerializedName("ofs") val offers: ArrayList<PlayerProfileOfferItem>?,
        @SerializedName("iposl") val isScoutedPlayer: Boolean?,
        @SerializedName("dt") val datePlayerPutOnMarket: String?,
        val type: Int = TransferItemType.PLAYER.type,
        val linedUpPosition: Int? = null): Parcelable {

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeString(name)
        // A present value takes two int slots: position 3 writes 1, then 3. A null takes only the
        // single 0.
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(position)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // status is a var property, so Kotlin cannot smart-cast it after the null check, and
            // the code asserts with !! instead.
            parcel.writeInt(status!!)
        }
        parcel.writeString(teamId)
        if (marketValueTrend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(marketValueTrend)
        }
        if (points == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(points)
        }
        if (averagePoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(averagePoints)
        }
        if (owner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The owner is written inline through its own writeToParcel, with no class name, so
            // the reader must call PlayerOwner.CREATOR directly at this same point.
            owner.writeToParcel(parcel, flags)
        }
        if (targetPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(targetPrice!!)
        }
        if (usersOfferPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(usersOfferPrice!!)
        }
        if (expirationTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(expirationTime)
        }
        if (offersCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(offersCount!!)
        }
        // Strings go through writeString without a flag, because Parcel encodes a null string
        // itself.
        parcel.writeString(userOfferId)
        if (marketValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(marketValue)
        }
        if (isNew == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A boolean becomes flag 1 followed by 1 or 0. For example, false writes 1 then 0,
            // while null writes only 0.
            parcel.writeInt(if (isNew) 1 else 0)
        }
        if (offers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the items so the reader knows how many to read. An empty
            // list writes 1 then 0 and comes back as an empty list, not null.
            parcel.writeInt(offers.size)
            for (item in offers) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (isScoutedPlayer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isScoutedPlayer) 1 else 0)
        }
        parcel.writeString(datePlayerPutOnMarket)
        // type is non-null, so it is written without a presence flag.
        parcel.writeInt(type)
        if (linedUpPosition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(linedUpPosition)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlayerOnTransfer> {
        override fun createFromParcel(parcel: Parcel): PlayerOnTransfer {
            // Kotlin evaluates arguments left to right, so these reads follow the write order.
            // Each readInt() != 0 consumes the flag before the value it guards.
            return PlayerOnTransfer(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) PlayerOwner.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) {
                        // The capacity is preallocated from the stored count, and then exactly
                        // that many offer items are read back.
                        val size = parcel.readInt()
                        val list = ArrayList<PlayerProfileOfferItem>(size)
                        repeat(size) {
                            list.add(PlayerProfileOfferItem.CREATOR.createFromParcel(parcel))
                        }
                        list
                    } else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        /**
         * Gives Android a typed array of the requested size with every slot null, for unparcelling
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<PlayerOnTransfer?> {
            return arrayOfNulls(size)
        }
    }
}
