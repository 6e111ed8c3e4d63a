package challengemodels

/** A group (team) of a versus challenge; without a colour its button shows white. */
class ChallengeGroup(val id: String?, val title: String?, val color: Int? = null)
