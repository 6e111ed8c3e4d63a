/*
 * Carries a newly listed player's details, decoded by Gson from short keys. It implements
 * Serializable so instances can go through Java serialization, and every field is nullable.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewPlayersData(
    @SerializedName("i")
    val playerId: String?,

    @SerializedName("n")
    val name: String?,

    @SerializedName("pos")
    val position: Int?,

    @SerializedName("mv")
    val marketValue: Long?,

    @SerializedName("ap")
    val averagePoints: Int?,

    @SerializedName("tid")
    val teamId: Int? = 0,

    @SerializedName("tn")
    val teamName: String?,

    @SerializedName("shn")
    val shirtNumber: Int?
): Serializable
