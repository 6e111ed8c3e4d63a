package challenges

/** One figure of a challenge's profile, e.g. its participants. */
class ChallengeLabel(val title: String, val value: String)
