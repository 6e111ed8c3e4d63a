/*
 * Describes a badge through optional drawable, string and style resource ids, plus a canUse flag.
 * In the parcel, a 0/1 presence flag comes before each nullable id, and canUse is stored as 1 or
 * 0. Writer and reader must keep the order background, text, textStyle, canUse.
 */
package com.jalnetix.bundesliga.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

data class SortingBadge(
    @DrawableRes val background: Int?,
    @StringRes val text: Int?,
    @StyleRes val textStyle: Int?,
    val canUse: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (background == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // With background set to id B, the parcel gets 1 and then B; with background null it
            // gets only 0.
            parcel.writeInt(background)
        }
        if (text == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(text)
        }
        if (textStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(textStyle)
        }
        parcel.writeInt(if (canUse) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SortingBadge> {
        override fun createFromParcel(parcel: Parcel): SortingBadge {
            // Each conditional reads a flag and then possibly a value, so a badge written as
            // 0,1,T,0,1 comes back as null, T, null, true.
            return SortingBadge(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SortingBadge?> {
            return arrayOfNulls(size)
        }
    }
}
