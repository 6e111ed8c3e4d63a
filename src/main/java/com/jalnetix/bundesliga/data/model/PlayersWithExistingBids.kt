/*
 * Wraps a list of PlayerOnTransfer so that it can travel as one Parcelable. Each player's data is
 * written directly after the count and read back through PlayerOnTransfer.CREATOR, so both sides
 * rely on PlayerOnTransfer's own format.
 */
package com.jalnetix.bundesliga.data.model

import android.os.Parcel
import android.os.Parcelable

data class PlayersWithExistingBids(var players: List<PlayerOnTransfer>) : Parcelable {

    // The list is written as its size followed by each player's own parcel data.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(players.size)
        for (transfer in players) {
            transfer.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayersWithExistingBids> {
        override fun createFromParcel(parcel: Parcel): PlayersWithExistingBids {
            val size = parcel.readInt()
            // The count read back sets the list's starting capacity, and a count of 0 gives an
            // empty list.
            val list = ArrayList<PlayerOnTransfer>(size)
            for (index in 0 until size) {
                // Each call reads one player's data from the shared parcel position, so the list
                // keeps its original order.
                list.add(PlayerOnTransfer.CREATOR.createFromParcel(parcel))
            }
            return PlayersWithExistingBids(list)
        }

        override fun newArray(size: Int): Array<PlayersWithExistingBids?> {
            return arrayOfNulls(size)
        }
    }
}
