/*
 * Holds a league invitation's id, name and inviting username, and is Serializable for Java
 * serialization.
 */
package app.model

import java.io.Serializable

data class InvitedLeagueData(
    val leagueId: String?,
    val leagueName: String?,
    val invitedByUsername: String?,
) : Serializable
