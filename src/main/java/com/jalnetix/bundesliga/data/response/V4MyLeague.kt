/*
 * Describes one league entry for the user, mapped by Gson from short JSON keys, and makes it
 * Parcelable for passing between Android components. writeToParcel and CREATOR.createFromParcel
 * share one field order and encoding. Strings go straight through writeString and readString,
 * which carry null themselves. Nullable numbers and Boolean values get a 0/1 presence marker. The
 * mutable isLeagueSelected is also parceled, so a selection set in code survives the round trip.
 */
package com.jalnetix.bundesliga.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class V4MyLeague(
    @SerializedName("i")
    val id: String? = null,
    @SerializedName("n")
    val name: String? = null,
    @SerializedName("cpi")
    val competitionTypeId: String? = null,
    @SerializedName("b")
    val accountBalance: Long? = null,
    @SerializedName("un")
    val unreadNotificationCount: Int? = null,
    @SerializedName("f")
    val iconFileUrl: String? = null,
    @SerializedName("lpc")
    val linedUpPlayersCount: Int? = null,
    @SerializedName("bs")
    val budgetUiStatus: Int? = null,
    @SerializedName("vr")
    val version: Int?,
    @SerializedName("pl")
    val placement: Int?,
    @SerializedName("tv")
    val teamValue: Long,
    @SerializedName("idf")
    val isLeagueDefault: Boolean?,
    var isLeagueSelected: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both methods use the same order: three strings, two marked numbers, a string, four marked
     * ints, teamValue, the marked Boolean, and then the selection flag. Any new field must go in
     * the same slot in both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(competitionTypeId)
        if (accountBalance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(accountBalance)
        }
        if (unreadNotificationCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(unreadNotificationCount)
        }
        dest.writeString(iconFileUrl)
        if (linedUpPlayersCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(linedUpPlayersCount)
        }
        if (budgetUiStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(budgetUiStatus)
        }
        if (version == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(version)
        }
        if (placement == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(placement)
        }
        // teamValue is non-nullable, so it is written with no presence marker, and it is read back
        // with a plain readLong.
        dest.writeLong(teamValue)
        // A nullable Boolean takes two ints. For example, null writes 0, true writes 1 then 1, and
        // false writes 1 then 0.
        if (isLeagueDefault == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isLeagueDefault) 1 else 0)
        }
        // isLeagueSelected is always written as a single int, with 1 for true and 0 for false, and
        // it is read back as a nonzero check.
        dest.writeInt(if (isLeagueSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<V4MyLeague> {
        override fun createFromParcel(parcel: Parcel): V4MyLeague {
            // The reads run in constructor order. Each marker readInt comes before the value it
            // guards, so skipping or reordering a read shifts every later field.
            return V4MyLeague(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Gives an array of nulls of the requested size for the Parcelable.Creator contract.
         */
        override fun newArray(size: Int): Array<V4MyLeague?> {
            return arrayOfNulls(size)
        }
    }
}
