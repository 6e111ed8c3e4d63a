/*
 * Carries the display values for one achievement and makes them Parcelable. writeToParcel writes
 * the six fields in declaration order and CREATOR reads them back in that same order, so any field
 * change must touch both.
 */
package com.jalnetix.bundesliga.version4.ui.achievements

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes

data class AchievementViewData(
    val type: Int,
    val name: String,
    val formattedNumberOfTimesAchieved: String,
    val imageResId: Int,
    @ColorRes val tintColorResId: Int,
    val isAchieved: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AchievementViewData> {

        override fun createFromParcel(parcel: Parcel): AchievementViewData {
            // A null name or count string in the parcel throws at the !! check.
            return AchievementViewData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AchievementViewData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(name)
        out.writeString(formattedNumberOfTimesAchieved)
        out.writeInt(imageResId)
        out.writeInt(tintColorResId)
        // Stored as 1 or 0; createFromParcel treats any non-zero int as true.
        out.writeInt(if (isAchieved) 1 else 0)
    }
}
