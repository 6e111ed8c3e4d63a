/*
 * A challenge's ids, name, type, image address and group flag, each of which may be null.
 */
package challenge

class Challenge(
    val challengeId: String?,
    val challengeName: String?,
    val challengeType: Int?,
    val competitionId: String?,
    val leagueId: String?,
    private val challengeImageUrl: String?,
    val groupsEnabled: Boolean?
)
