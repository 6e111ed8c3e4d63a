/*
 * Live event giving a match id and each club's goal count; both counts default to null.
 */
package app.events

import com.google.gson.annotations.SerializedName

data class LiveMatchGoalsChangedEvent(

    @SerializedName("mi") val matchId: String?,
    @SerializedName("t1g") val clubOneGoals: Int? = null,
    @SerializedName("t2g") val clubTwoGoals: Int? = null

) : LiveEvent()
