package challenges

/** The group and the player a user picks when joining a challenge. */
data class ChallengeSelection(val groupId: String?, val playerId: String?)
