/*
 * Holds one fixture parsed by Gson from short JSON keys, plus header, title and ad fields for list
 * rows, and makes it Parcelable. writeToParcel and createFromParcel must handle fields in the same
 * order. Each nullable Int or Boolean goes as a presence flag, 1 or 0, followed by its value only
 * when present. matchDayTitle and isAd are not written, so a copy read back gets null and false.
 */
package com.jalnetix.bundesliga.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CompetitionFixture(
    @SerializedName("day")
    var matchDay: Int? = null,
    @SerializedName("dt")
    val matchDate: String? = null,
    @SerializedName("mi")
    val matchId: String? = null,
    @SerializedName("t1")
    val firstTeamId: String? = null,
    @SerializedName("t2")
    val secondTeamId: String? = null,
    @SerializedName("t1sy")
    val firstTeamName: String? = null,
    @SerializedName("t2sy")
    val secondTeamName: String? = null,
    @SerializedName("t1g")
    var firstTeamGoals: Int? = null,
    @SerializedName("t2g")
    var secondTeamGoals: Int? = null,
    @SerializedName("st")
    var matchStatus: Int? = null,
    @SerializedName("il")
    val isLive: Boolean? = false,
    @SerializedName("mtd")
    var matchLiveTimeFormatted: String? = null,
    var isHeader: Boolean? = false,
    var matchDayTitle: String? = null,
    var isAd: Boolean? = false
) : Parcelable {
    class FixtureCreator : Parcelable.Creator<CompetitionFixture> {

        override fun createFromParcel(source: Parcel): CompetitionFixture {
            // Kotlin evaluates arguments left to right, so each flag is read before its value.
            // With matchDay 5 the parcel holds 1, 5 and yields 5, while a stored 0 consumes only
            // the flag and yields null.
            return CompetitionFixture(
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CompetitionFixture?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 means the written data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding a field means adding it at the same position here and in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            if (matchDay != null) {
                writeInt(1)
                writeInt(matchDay!!)
            } else writeInt(0)
            writeString(matchDate)
            writeString(matchId)
            writeString(firstTeamId)
            writeString(secondTeamId)
            writeString(firstTeamName)
            writeString(secondTeamName)
            if (firstTeamGoals != null) {
                writeInt(1)
                writeInt(firstTeamGoals!!)
            } else writeInt(0)
            if (secondTeamGoals != null) {
                writeInt(1)
                writeInt(secondTeamGoals!!)
            } else writeInt(0)
            if (matchStatus != null) {
                writeInt(1)
                writeInt(matchStatus!!)
            } else writeInt(0)
            if (isLive != null) {
                writeInt(1)
                // With the flag, true becomes 1, 1 and false becomes 1, 0; the reader turns the
                // second int back with != 0.
                writeInt(if (isLive!!) 1 else 0)
            } else writeInt(0)
            writeString(matchLiveTimeFormatted)
            if (isHeader != null) {
                writeInt(1)
                writeInt(if (isHeader!!) 1 else 0)
            } else writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompetitionFixture> = FixtureCreator()
    }
}
