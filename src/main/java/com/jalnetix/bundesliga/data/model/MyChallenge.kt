/*
 * MyChallenge holds one challenge entry read from JSON through Gson's short keys, and can be
 * passed between Android components as a Parcelable. writeToParcel lays out the fields in a fixed
 * order, and ChallengeCreator reads them back in that same order to rebuild an equal instance.
 */
package com.jalnetix.bundesliga.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * challengeType is the only parameter without a default, so every construction must supply it.
 */
data class MyChallenge(
    @SerializedName("ch")
    val challengeId: String? = null,
    @SerializedName("li")
    val leagueId: String? = null,
    @SerializedName("cht")
    val challengeType: Int,
    @SerializedName("n")
    val name: String? = null,
    @SerializedName("cpi")
    val competitionId: String? = null,
    @SerializedName("b")
    var accountBalance: Int? = null,
    @SerializedName("f")
    val iconFileUrl: String? = null,
    @SerializedName("fo")
    val organizerImageUrl: String? = null,
    @SerializedName("lpc")
    var linedUpPlayersCount: Int? = null,
    @SerializedName("pl")
    val placement: Int? = null,
    @SerializedName("uc")
    val usersCount: Int? = null,
    @SerializedName("ige")
    val groupsEnabled: Boolean? = null
) : Parcelable {

    class ChallengeCreator : Parcelable.Creator<MyChallenge> {
        /**
         * Reads must mirror writeToParcel field for field. challengeType is non-null, so it is
         * read bare, without the presence flag the other Ints carry.
         */
        override fun createFromParcel(source: Parcel): MyChallenge {
            // run makes the Parcel the receiver, so reads need no qualifier. Arguments are
            // evaluated left to right, so the read order follows the parameter order.
            return source.run {
                MyChallenge(
                    readString(),
                    readString(),
                    readInt(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    readValue(Boolean::class.java.classLoader) as Boolean?
                )
            }
        }

        /**
         * Returns an all-null array of the requested size, for when a typed array of challenges is
         * unparceled.
         */
        override fun newArray(size: Int): Array<MyChallenge?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The order of these writes defines the parcel layout that createFromParcel consumes.
            writeString(challengeId)
            writeString(leagueId)
            writeInt(challengeType)
            writeString(name)
            writeString(competitionId)
            // A present value is written as 1 and then the value, so accountBalance = 3 writes 1,
            // 3. A null is written as 0 alone. The hub updates accountBalance and
            // linedUpPlayersCount in place, so those two are vars and are read with !! after the check.
            if (accountBalance != null) {
                writeInt(1)
                writeInt(accountBalance!!)
            } else writeInt(0)
            writeString(iconFileUrl)
            writeString(organizerImageUrl)
            if (linedUpPlayersCount != null) {
                writeInt(1)
                writeInt(linedUpPlayersCount!!)
            } else writeInt(0)
            // placement and usersCount are vals, so they smart-cast after the null check and need
            // no !!.
            if (placement != null) {
                writeInt(1)
                writeInt(placement)
            } else writeInt(0)
            if (usersCount != null) {
                writeInt(1)
                writeInt(usersCount)
            } else writeInt(0)
            // writeValue stores a type tag with the value, so null, false and true all round-trip
            // through readValue without a manual presence flag.
            writeValue(groupsEnabled)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyChallenge> = ChallengeCreator()
    }
}
