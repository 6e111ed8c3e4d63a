/*
 * Moves a team id and its player count, both filled from short JSON keys through Gson, across
 * Android parcels: writeToParcel writes the two fields and CREATOR rebuilds an equal object from
 * them.
 */
package com.jalnetix.bundesliga.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TeamPlayerCounts(
    @SerializedName("tid") val teamId: String?,
    @SerializedName("npt") val numberOfPlayersInTeam: Int
) : Parcelable {

    /**
     * Parcel stores no field names, so createFromParcel must read teamId first and then the count,
     * in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null teamId is written as a null string and reads back as null.
        parcel.writeString(teamId)
        parcel.writeInt(numberOfPlayersInTeam)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamPlayerCounts> {
        override fun createFromParcel(parcel: Parcel): TeamPlayerCounts {
            return TeamPlayerCounts(
                parcel.readString(),
                parcel.readInt()
            )
        }

        /**
         * Every slot starts as null.
         */
        override fun newArray(size: Int): Array<TeamPlayerCounts?> {
            return arrayOfNulls(size)
        }
    }
}
