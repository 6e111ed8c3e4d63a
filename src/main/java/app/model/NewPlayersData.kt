package app.model

import app.annotations.JsonKey
import java.io.Serializable

/**
 * Serializable, so every property type must stay serializable. Only teamId has a default (0);
 * callers must pass every other field.
 */
data class NewPlayersData(
    @JsonKey("i")
    val playerId: String?,

    @JsonKey("n")
    val name: String?,

    @JsonKey("pos")
    val position: Int?,

    @JsonKey("mv")
    val marketValue: Long?,

    @JsonKey("ap")
    val averagePoints: Int?,

    @JsonKey("tid")
    val teamId: Int? = 0,

    @JsonKey("tn")
    val teamName: String?,

    @JsonKey("shn")
    val shirtNumber: Int?
): Serializable
