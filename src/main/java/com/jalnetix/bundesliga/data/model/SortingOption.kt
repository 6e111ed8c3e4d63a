/*
 * Describes one sorting choice with a numeric option, a title and an optional icon, image URL and
 * SortingBadge. The badge's parcel data is placed inline after its own presence flag. CREATOR must
 * therefore read it at that exact point, before any field written after it.
 */
package com.jalnetix.bundesliga.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

data class SortingOption(
    val sortingOption: Int,
    val title: String,
    @DrawableRes val icon: Int? = null,
    val imageUrl: String? = null,
    val sortingBadge: SortingBadge? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sortingOption)
        parcel.writeString(title)
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(icon)
        }
        // writeString writes null itself, so imageUrl needs no presence flag, unlike icon.
        parcel.writeString(imageUrl)
        if (sortingBadge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The badge fields go straight into this parcel, so the reader hands the same parcel
            // to SortingBadge.CREATOR.
            sortingBadge.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SortingOption> {
        override fun createFromParcel(parcel: Parcel): SortingOption {
            return SortingOption(
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else SortingBadge.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SortingOption?> {
            return arrayOfNulls(size)
        }
    }
}
