/*
 * Holds one squad player's record, which Gson fills from short JSON keys, and carries it between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order and puts an
 * int marker before each nullable number or flag: 0 means null, 1 means a value follows.
 * ParcelCreator reads them back in the same order through CREATOR. Adding or reordering a field
 * means changing both methods together, or every later read shifts onto the wrong bytes.
 */
package com.jalnetix.bundesliga.data.model.lorroTec

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only status and matchDayStatus are var, so they can be changed after parsing.
 */
data class ChallengeSquadPlayerData(
    @field:SerializedName("pi")
    val playerId: String?,
    @field:SerializedName("n")
    val playerName: String?,
    @field:SerializedName("st")
    var status: Int?,
    @field:SerializedName("lo")
    val lineupOrder: Int?,
    @field:SerializedName("pos")
    val position: Int,
    @field:SerializedName("tid")
    val teamId: String?,
    @field:SerializedName("if")
    val isRendaNia: Boolean?,
    @field:SerializedName("ap")
    val averagePoints: Int?,

    @field:SerializedName("mv")
    val marketValue: Long?,
    @field:SerializedName("t1")
    val team1Id: String?,
    @field:SerializedName("t2")
    val team2Id: String?,
    @field:SerializedName("lst")
    val liveStatus: Int?,
    @field:SerializedName("mdst")
    var matchDayStatus: Int?
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeSquadPlayerData> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ChallengeSquadPlayerData> {


        override fun createFromParcel(parcel: Parcel): ChallengeSquadPlayerData {
              return ChallengeSquadPlayerData(
                 playerId = parcel.readString(),
                playerName = parcel.readString(),
                status = if (parcel.readInt() == 0) null else parcel.readInt(),
                lineupOrder = if (parcel.readInt() == 0) null else parcel.readInt(),
                position = parcel.readInt(),
                teamId = parcel.readString(),
                isRendaNia = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                averagePoints = if (parcel.readInt() == 0) null else parcel.readInt(),
                marketValue = if (parcel.readInt() == 0) null else parcel.readLong(),
                team1Id = parcel.readString(),
                team2Id = parcel.readString(),
                liveStatus = if (parcel.readInt() == 0) null else parcel.readInt(),
                matchDayStatus = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ChallengeSquadPlayerData?> {
            return arrayOfNulls(size)

        }

    }

    override fun describeContents(): Int {
        // Returning 0 declares that no file descriptors are written.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(playerId)
        dest.writeString(playerName)
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status!!)
        }
        if (lineupOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lineupOrder!!)
        }
        // position is non-null, so it has no marker, and createFromParcel reads it directly.
        dest.writeInt(position)
        dest.writeString(teamId)
        if (isRendaNia == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isRendaNia!!) 1 else 0)
        }
        if (averagePoints == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(averagePoints!!)
        }
        if (marketValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(marketValue!!)
        }
        dest.writeString(team1Id)
        dest.writeString(team2Id)
        if (liveStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(liveStatus!!)
        }
        if (matchDayStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(matchDayStatus!!)
        }
    }

}
