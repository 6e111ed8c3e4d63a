package challenges

import com.jalnetix.bundesliga.data.model.RendaNiaChallengePlayer
/** A challenge's profile and the players one of whom a user joining it must pick (none: no pick). */
class ChallengeDetails(val challenge: Challenge?, val userFixedPlayers: ArrayList<RendaNiaChallengePlayer>?)
