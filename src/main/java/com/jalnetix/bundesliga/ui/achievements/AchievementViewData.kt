/*
 * Holds the display values of one achievement so they can be sent as a Parcelable in an Intent.
 * Equality, hashing and toString are written out by hand over all six fields. writeToParcel and
 * CREATOR must use the same field order: an int, two strings, then three ints, with the boolean
 * stored as 1 or 0.
 */
package com.jalnetix.bundesliga.ui.achievements

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes

class AchievementViewData(
    val type: Int,
    val name: String,
    val formattedNumberOfTimesAchieved: String,
    val imageResId: Int,
    @ColorRes
    val tintColorResId: Int,
    val isAchieved: Boolean) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AchievementViewData) return false
        // Two instances are equal only when all six fields match.
        return type == other.type &&
                name == other.name &&
                formattedNumberOfTimesAchieved == other.formattedNumberOfTimesAchieved &&
                imageResId == other.imageResId &&
                tintColorResId == other.tintColorResId &&
                isAchieved == other.isAchieved
    }

    override fun hashCode(): Int {
        // The hash combines the same six fields with a multiplier of 31, so equal instances get
        // equal hashes.
        var result = type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + formattedNumberOfTimesAchieved.hashCode()
        result = 31 * result + imageResId.hashCode()
        result = 31 * result + tintColorResId.hashCode()
        result = 31 * result + isAchieved.hashCode()
        return result
    }

    override fun toString(): String {
        return "AchievementViewData(" +
                "type=$type, " +
                "name=$name, " +
                "formattedNumberOfTimesAchieved=$formattedNumberOfTimesAchieved, " +
                "imageResId=$imageResId, " +
                "tintColorResId=$tintColorResId, " +
                "isAchieved=$isAchieved" +
                ")"
    }

    override fun describeContents(): Int {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(type)
            writeString(name)
            writeString(formattedNumberOfTimesAchieved)
            writeInt(imageResId)
            writeInt(tintColorResId)
            // The boolean is written as 1 or 0 because createFromParcel treats any non-zero int as
            // true.
            writeInt(if (isAchieved) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AchievementViewData> = object : Parcelable.Creator<AchievementViewData> {
            override fun createFromParcel(source: Parcel): AchievementViewData {
                return with(source) {
                    // Fields are read in exactly the order writeToParcel writes them. Both strings
                    // are non-null on write, so the !! checks hold for parcels this class
                    // produced.
                    AchievementViewData(
                        readInt(),
                        readString()!!,
                        readString()!!,
                        readInt(),
                        readInt(),
                        readInt() != 0)
                }
            }

            override fun newArray(size: Int): Array<AchievementViewData?> {
                // The array starts filled with nulls, as the Creator contract expects.
                return arrayOfNulls(size)
            }
        }
    }
}
