/*
 * Holds one player's mutable, nullable fields; it is Serializable, so any added property type must
 * be too.
 */
package app.model

import java.io.Serializable

data class PlayerData(
    var id: String?,
    var nickname: String?,
    var lastName: String?,
    var firstName: String?,
    var teamId: String?,
    var marketValueTendency: Int?,
    var position: Int?,
    var status: Int?
) : Serializable
