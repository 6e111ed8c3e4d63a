package challenges

/** Joining a challenge: the group chosen in a versus challenge, or the player picked in a fixed-player one. */
class JoinChallengeRequest(val groupId: String?, val playerId: String? = null)
