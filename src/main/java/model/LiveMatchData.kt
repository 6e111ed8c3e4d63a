package model

import java.io.Serializable

/** A match of the older live-scores screen: its clubs, goals, current minute and whether each club's lineup is out. */
class LiveMatchData(
    val matchId: Int,
    val t1Id: String?,
    val t2Id: String?,
    val t1Name: String?,
    val t2Name: String?,
    val t1Goals: Int?,
    val t2Goals: Int?,
    val currentMinute: Int?,
    val isFirstTeamLinedUp: Boolean,
    val isSecondTeamLinedUp: Boolean
) : Serializable
