/*
 * Holds budget figures that Gson reads from short JSON keys, and lets them pass through an Android
 * Parcel. The writer and CREATOR.createFromParcel must agree exactly on field order and encoding.
 * Each nullable field is written as a 0/1 presence int, followed by its value only when the marker
 * is 1. Changing the order or the type in one method without the other breaks reading.
 */
package com.jalnetix.bundesliga.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BudgetResponse(
    @SerializedName("pbaa")
    val possibleBudgetIfAllAccepted: Double?,
    @SerializedName("pbas")
    val possibleBudgetIfAllSold: Double?,
    @SerializedName("b")
    val currentBudget: Double?,
    @SerializedName("bs")
    val budgetStatus: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields are written in constructor order. For example, a null currentBudget writes a
     * single 0, while 1500.0 writes 1 and then 1500.0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (possibleBudgetIfAllAccepted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(possibleBudgetIfAllAccepted)
        }
        if (possibleBudgetIfAllSold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(possibleBudgetIfAllSold)
        }
        if (currentBudget == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(currentBudget)
        }
        if (budgetStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(budgetStatus)
        }
    }

    companion object CREATOR : Parcelable.Creator<BudgetResponse> {
        override fun createFromParcel(parcel: Parcel): BudgetResponse {
            // Arguments are evaluated left to right, so each readInt takes the presence marker
            // before the matching readDouble or readInt takes the value, in the same order they
            // were written.
            return BudgetResponse(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns an empty array of the requested size, which is required by the
         * Parcelable.Creator contract.
         */
        override fun newArray(size: Int): Array<BudgetResponse?> {
            return arrayOfNulls(size)
        }
    }
}
