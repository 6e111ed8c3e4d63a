package com.jalnetix.bundesliga.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The manager who owns a player on the transfer market ("u" of PlayerOnTransfer). Written inline by
 * PlayerOnTransfer.writeToParcel and read back through [CREATOR].
 */
data class PlayerOwner(
    @field:SerializedName("i") val _id: String?,
    @field:SerializedName("n") val name: String?
) : Parcelable {

    val id: String? get() = _id

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlayerOwner> {
            override fun createFromParcel(parcel: Parcel) = PlayerOwner(parcel.readString(), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<PlayerOwner>(size)
        }
    }
}
