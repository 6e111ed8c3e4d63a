package models

import com.google.gson.annotations.SerializedName

/** A player of a manager's squad on the ranking screen: id, name and his points of the matchday, when the server gives them. */
class RankingPlayer(@SerializedName("i") val id: String?, @SerializedName("n") val name: String?, @SerializedName("p") val points: Int?)
