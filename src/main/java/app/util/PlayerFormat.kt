/*
 * Maps numeric player, match-event and trend codes to string, drawable and color resources for
 * display, and builds blank model objects and slot ID lists for lineups. Most functions are
 * stateless when-lookups keyed on the codes of PlayerPosition, PlayerStatus, PlayerMatchDayStatus,
 * MatchEventType and TrendDirection. For unknown codes they fall back to null, an empty string or
 * a default resource. The Context extensions resolve resources through their receiver, and
 * getPlayerStatusText also accepts a null Context. getLineupPlayerIds flattens per-position player
 * lists into eleven slots ordered by the formation, and filterPlayersWithExistingBids keeps only
 * transfers that carry a nonzero user offer.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import app.enums.PlayerPosition
import app.enums.PlayerStatus
import app.enums.TrendDirection
import app.model.CompetitionTopPlayer
import app.model.LineupPlayer
import app.model.MatchEventType
import app.model.SyreLor
import app.model.PlayerMatchDayStatus
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.PlayerOnTransfer
import com.jalnetix.bundesliga.data.model.PlayersWithExistingBids
import java.time.LocalDate
import java.util.Locale
import lineup.Formation
import lineup.getDefenders
import lineup.getMidfielders

    /**
     * Unknown position codes yield an empty string rather than a fallback label, unlike
     * getPositionLongNameRes.
     */
    fun Context.getPositionShortName(position: Int): String {
     return if (position == PlayerPosition.GOALKEEPER.position) {
          getString(R.string.goalkeeper_short) }
          else if (position == PlayerPosition.DEFENDER.position) {
          getString(R.string.defense_short) }
          else if (position == PlayerPosition.MIDFIELD.position) {
          getString(R.string.midfield_short) }
          else if (position == PlayerPosition.FORWARD.position) {
          getString(R.string.forwards_short)
     } else ""
}

/**
 * Any code that is not defender, midfield or forward, including unknown ones, maps to the
 * goalkeeper label.
 */
fun getPositionLongNameRes(position: Int): Int {
    return if (position == PlayerPosition.DEFENDER.position) {
        R.string.defense_long
    } else if (position == PlayerPosition.MIDFIELD.position) {
        R.string.midfield_long
    } else if (position == PlayerPosition.FORWARD.position) {
        R.string.forwards_long
    } else {
        R.string.goalkeeper_long
    }
}

/**
 * Same branch order as getPositionLongNameRes, so unmatched codes get the goalkeeper search hint.
 */
fun getPositionSearchHintRes(position: Int): Int {
    return if (position == PlayerPosition.DEFENDER.position) {
        R.string.challenge_lineup__select_player__search_defenders
    } else if (position == PlayerPosition.MIDFIELD.position) {
        R.string.challenge_lineup__select_player__search_midfielders
    } else if (position == PlayerPosition.FORWARD.position) {
        R.string.challenge_lineup__select_player__search_forwards
    } else {
        R.string.challenge_lineup__select_player__search_goalkeepers
    }
}

/**
 * Pairs the drawable for a key event with a Boolean flag. The flag is true for own goal, joined
 * match and blocked penalty, and for NONE or unknown codes, which have no icon. LEFT_MATCH has no
 * branch here, so it yields null to true, whereas getKeyEventIcon gives it the substitution icon.
 */
fun getKeyEventIconAndFlag(keyEvent: Int): Pair<Int?, Boolean> {
    return when (keyEvent) {
        MatchEventType.GOAL.type -> R.drawable.ic_goal to false
        MatchEventType.OWN_GOAL.type -> R.drawable.ic_match_key_event_own_goal to true
        MatchEventType.ASSIST.type -> R.drawable.ic_assist to false
        MatchEventType.JOINED_MATCH.type -> R.drawable.ic_match_key_event_substitution to true
        MatchEventType.YELLOW_CARD.type -> R.drawable.ic_match_key_event_yellow_card to false
        MatchEventType.YELLOW_RED_CARD.type -> R.drawable.ic_match_key_event_yellow_red_card to false
        MatchEventType.RED_CARD.type -> R.drawable.ic_match_key_event_red_card to false
        MatchEventType.BLOCKED_PENALTY.type -> R.drawable.ic_match_key_event_penalty_blocked to true
        // NONE is listed on its own but returns the same value as the else branch.
        MatchEventType.NONE.type -> null to true
        else -> null to true
    }
}

/**
 * Uses the ic_key_event_* icon set rather than the one in getKeyEventIconAndFlag. Joining and
 * leaving a match share one substitution icon, and unknown codes give null.
 */
fun getKeyEventIcon(keyEvent: Int): Int? {
    return when (keyEvent) {
        MatchEventType.GOAL.type -> R.drawable.ic_goal
        MatchEventType.OWN_GOAL.type -> R.drawable.ic_key_event_own_goal
        MatchEventType.ASSIST.type -> R.drawable.ic_assist
        MatchEventType.YELLOW_CARD.type -> R.drawable.ic_key_event_yellow_card
        MatchEventType.YELLOW_RED_CARD.type -> R.drawable.ic_key_event_yellow_red_card
        MatchEventType.RED_CARD.type -> R.drawable.ic_key_event_red_card
        MatchEventType.BLOCKED_PENALTY.type -> R.drawable.ic_key_event_blocked_penalty
        MatchEventType.JOINED_MATCH.type -> R.drawable.ic_player_substitution
        MatchEventType.LEFT_MATCH.type -> R.drawable.ic_player_substitution
        else -> null
    }
}

/**
 * isForLineUp swaps each status icon for its green-outline variant. There is no FIT branch, so a
 * fit, null or unknown status gets icon_fit only when includeFitIcon is set and null otherwise.
 */
fun getPlayerStatusIcon(
    playerStatus: Int?,
    includeFitIcon: Boolean = false,
    isForLineUp: Boolean = false
): Int? {
    return when (playerStatus) {
        PlayerStatus.INJURED.status -> if (isForLineUp) R.drawable.ic_injured_green_outline else R.drawable.ic_injured
        PlayerStatus.STRICKEN.status -> if (isForLineUp) R.drawable.ic_stricken_green_outline else R.drawable.ic_stricken
        PlayerStatus.TRAINING.status -> if (isForLineUp) R.drawable.ic_training_green_outline else R.drawable.ic_training
        PlayerStatus.RED_CARD.status -> if (isForLineUp) R.drawable.ic_red_card_green_outline else R.drawable.ic_red_card
        PlayerStatus.YELLOW_RED_CARD.status -> if (isForLineUp) R.drawable.ic_kb4_yellow_red_card_green_outline else R.drawable.ic_kb4_yellow_red_card
        PlayerStatus.FIFTH_YELLOW_CARD.status -> if (isForLineUp) R.drawable.ic_yellow_card_suspension_green_outline else R.drawable.ic_yellow_card_suspension
        PlayerStatus.NOT_IN_SQUAD.status -> if (isForLineUp) R.drawable.ic_not_in_squad_green_outline else R.drawable.ic_not_in_squad
        PlayerStatus.LEFT_LEAGUE.status -> if (isForLineUp) R.drawable.ic_left_league_green_outline else R.drawable.ic_left_league
        PlayerStatus.AWAY.status -> if (isForLineUp) R.drawable.ic_away_green_outline else R.drawable.ic_away
        else -> if (includeFitIcon) R.drawable.icon_fit else null
    }
}

/**
 * Up and down get arrows, while a null or any other code gets the no-trend icon, so some drawable
 * resource is always requested.
 */
fun Context.getMarketTrendIcon(marketTrend: Int?): Drawable? {
    val trendIcon = when (marketTrend) {
            TrendDirection.UP.trend -> R.drawable.ic_trend_up
            TrendDirection.DOWN.trend -> R.drawable.ic_trend_down
            else -> R.drawable.icon_no_trend
        }
    return resolveDrawable(trendIcon)
    }

    /**
     * Only strictly positive points get an explicit plus, and zero gets no sign. For example, 5 is
     * passed as sign "+" with 5, and -3 as sign "" with -3, so a negative value relies on the
     * number's own minus.
     */
    fun Context.formatPlayerPoints(playerPoints: Int): String {
        val sign = when {
            playerPoints > 0 -> "+"
            else -> ""
        }

        return String.format(
            Locale.getDefault(),
            getString(R.string.kb4_player_center_event_points_format),
            sign,
            playerPoints
        )
    }

    /**
     * With a null receiver the result stays empty. The text is picked by a fixed index from
     * player_status_types, so that array must hold ten entries in the order FIT through AWAY. A
     * shorter array throws an index error on the higher indexes.
     */
    fun Context?.getPlayerStatusText(status: Int): String {

        var playerStatus = ""

        this?.let {

            val statusArray = it.resources.getStringArray(R.array.player_status_types)

            playerStatus = when (status) {
                PlayerStatus.FIT.status -> statusArray[0]
                PlayerStatus.INJURED.status -> statusArray[1]
                PlayerStatus.STRICKEN.status -> statusArray[2]
                PlayerStatus.TRAINING.status -> statusArray[3]
                PlayerStatus.RED_CARD.status -> statusArray[4]
                PlayerStatus.YELLOW_RED_CARD.status -> statusArray[5]
                PlayerStatus.FIFTH_YELLOW_CARD.status -> statusArray[6]
                PlayerStatus.NOT_IN_SQUAD.status -> statusArray[7]
                PlayerStatus.LEFT_LEAGUE.status -> statusArray[8]
                PlayerStatus.AWAY.status -> statusArray[9]
                else -> {
                    ""
                }
            }
        }

        return playerStatus
    }

    /**
     * ts is read as a count of days since 1970-01-01, not as milliseconds, so ts = 1 is
     * 1970-01-02.
     */
    fun Context.formatRelativeDate(ts: Long): String {

        val date = LocalDate.ofEpochDay(ts)

        return when {
            // Today and yesterday get fixed labels with a single space as the format argument, and
            // every other date goes to formatShortDate.
            date.isToday() -> getString(R.string.timestamp_today, " ")

            date.isDayBeforeToday() -> getString(R.string.timestamp_yesterday, " ")

            else -> formatShortDate(date)
        }
    }

    /**
     * Compares the first entry, taken as most recent, with the last, taken as oldest. A rise gives
     * kb4_positive, a fall gives kb4_alert, and equal values give kb4_primary.
     */
    fun Context.getMarketValueTrendColor(playerMarketValues: List<SyreLor>): Int {

        var colorRes = R.color.kb4_primary

        // Fewer than two entries keep the primary color; the size > 1 check already implies
        // isNotEmpty.
        if (playerMarketValues.isNotEmpty() && playerMarketValues.size > 1) {

            val mostRecent = playerMarketValues[0].marketValue
            val oldest = playerMarketValues[playerMarketValues.size - 1].marketValue

            // A null value at either end also falls back to primary. For example, values [120,
            // 100] give kb4_positive and [100, 120] give kb4_alert.
            colorRes = if (mostRecent != null && oldest != null) {
                when {
                    mostRecent > oldest -> R.color.kb4_positive
                    oldest > mostRecent -> R.color.kb4_alert
                    else -> R.color.kb4_primary
                }
            } else {
                R.color.kb4_primary
            }
        }

        return resolveColor(colorRes)
    }

    /**
     * Builds a CompetitionTopPlayer whose first argument is the fixed string "-55", with its one
     * Boolean false and all other fields null.
     */
    fun createPlaceholderPlayer(): CompetitionTopPlayer {
        return CompetitionTopPlayer("-55", null, null, null, null, false, null, null, null, null)
    }

    /**
     * Every field is null except shouldAnimate, which carries the caller's flag.
     */
    fun createAnimatedPlayerItem(shouldPositionAnimate: Boolean): LineupPlayer {
        return LineupPlayer(
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null,
            matchDayStatus = null, shouldAnimate = shouldPositionAnimate
        )
    }

    /**
     * Follows getPlayerStatusIcon for PlayerMatchDayStatus codes and adds START_11 and ON_BENCH.
     * isForLineUp picks the lineup variants, and includeFitIcon chooses between icon_fit and null
     * for everything unmatched.
     */
    fun getMatchDayStatusIcon(
        playerMatchDayStatus: Int?,
        includeFitIcon: Boolean = false,
        isForLineUp: Boolean = false
    ): Int? {
        return when (playerMatchDayStatus) {
            PlayerMatchDayStatus.INJURED.status -> if (isForLineUp) R.drawable.ic_injured_green_outline else R.drawable.ic_injured
            PlayerMatchDayStatus.RED_CARD.status -> if (isForLineUp) R.drawable.ic_red_card_green_outline else R.drawable.ic_red_card
            PlayerMatchDayStatus.FIFTH_YELLOW_CARD.status -> if (isForLineUp) R.drawable.ic_yellow_card_suspension_green_outline else R.drawable.ic_yellow_card_suspension
            PlayerMatchDayStatus.NOT_IN_SQUAD.status -> if (isForLineUp) R.drawable.ic_not_in_squad_green_outline else R.drawable.ic_not_in_squad
            PlayerMatchDayStatus.LEFT_LEAGUE.status -> if (isForLineUp) R.drawable.ic_left_league_green_outline else R.drawable.ic_left_league
            PlayerMatchDayStatus.START_11.status -> if (isForLineUp) R.drawable.ic_start_eleven_my11 else R.drawable.ic_start_eleven_squad
            PlayerMatchDayStatus.ON_BENCH.status -> if (isForLineUp) R.drawable.ic_bench_lineup else R.drawable.ic_bench
            else -> if (includeFitIcon) R.drawable.icon_fit else null
        }
    }

/**
 * Squad icons have no lineup or fit variants. Only START_11 depends on the flag:
 * ic_start_eleven_squad when the official lineup status is shown, ic_starting11 otherwise. Unknown
 * codes give null.
 */
fun getSquadStatusIcon(playerStatus: Int?, shouldShowOfficialLineupStatus: Boolean): Int? {

    return when (playerStatus) {

        PlayerMatchDayStatus.INJURED.status -> R.drawable.ic_injured

        PlayerMatchDayStatus.RED_CARD.status -> R.drawable.ic_red_card

        PlayerMatchDayStatus.FIFTH_YELLOW_CARD.status -> R.drawable.ic_yellow_card_suspension

        PlayerMatchDayStatus.NOT_IN_SQUAD.status -> R.drawable.ic_not_in_squad

        PlayerMatchDayStatus.LEFT_LEAGUE.status -> R.drawable.ic_left_league

        PlayerMatchDayStatus.START_11.status -> if (shouldShowOfficialLineupStatus) R.drawable.ic_start_eleven_squad else R.drawable.ic_starting11

        PlayerMatchDayStatus.ON_BENCH.status -> R.drawable.ic_bench

        else -> null
    }
}


    /**
     * Live icons use their own ic_player_* set and add SUBSTITUTED. The flag switches the bench,
     * not-in-squad and start-eleven icons to their team-center forms, and unknown codes give null.
     */
    fun getLiveStatusIcon(playerLiveStatus: Int, shouldShowOfficialLineupStatus: Boolean = false): Int? {

        return when (playerLiveStatus) {

            PlayerMatchDayStatus.INJURED.status -> R.drawable.ic_player_injured

            PlayerMatchDayStatus.SUBSTITUTED.status -> R.drawable.ic_player_substitution

            PlayerMatchDayStatus.ON_BENCH.status -> if (shouldShowOfficialLineupStatus) R.drawable.ic_bench_team_center else R.drawable.ic_player_bench

            PlayerMatchDayStatus.NOT_IN_SQUAD.status -> if (shouldShowOfficialLineupStatus) R.drawable.ic_player_not_in_squad_team_center else R.drawable.ic_player_not_in_squad

            PlayerMatchDayStatus.START_11.status -> if (shouldShowOfficialLineupStatus) R.drawable.ic_start_eleven_team_center else R.drawable.ic_starting11

            PlayerMatchDayStatus.FIFTH_YELLOW_CARD.status -> R.drawable.ic_player_yellow_card_suspension

            PlayerMatchDayStatus.RED_CARD.status -> R.drawable.ic_key_event_red_card

            PlayerMatchDayStatus.LEFT_LEAGUE.status -> R.drawable.ic_player_left_league

            else -> null
        }
    }

    /**
     * Builds the slot IDs in pitch order: slot 0 for the goalkeeper, then defenders, midfielders
     * and forwards. Every slot from 0 to 10 falls into exactly one branch, so the result always
     * has eleven entries. A position list that runs short leaves null in its slots, and players
     * beyond a position's slot count are dropped.
     */
    fun getLineupPlayerIds(
        teamFormation: Formation,
        goalkeepers: List<LineupPlayer>,
        defenders: List<LineupPlayer>,
        midfielders: List<LineupPlayer>,
        forwarders: List<LineupPlayer>
    ): List<String?> {

        val playerIds = ArrayList<String?>(11)

        var defenderIndex = 0
        var midfielderIndex = 0
        var forwarderIndex = 0

        val defendersCount = teamFormation.getDefenders()

        // This is the cumulative last midfield slot. If the formation yields 4 defenders and 4
        // midfielders, it is 8, so slots 1 to 4 are defenders, 5 to 8 midfielders and 9 to 10
        // forwards.
        val midfieldersCount = teamFormation.getMidfielders() + defendersCount

        // Slot 0 is the goalkeeper, followed by the defender, midfielder and forward slots of the formation
        for (i in 0..10) {

            when {
                i == 0 -> {
                    // Only the first goalkeeper in the list is used.
                    val goalkeeperId = if (goalkeepers.isNotEmpty()) {
                        goalkeepers[0].id
                    } else {
                        null
                    }
                    playerIds.add(i, goalkeeperId)
                }

                i in 1..defendersCount -> {
                    val defenderId = if (defenders.isNotEmpty() && defenders.size > defenderIndex) {
                        defenders[defenderIndex].id
                    } else {
                        null
                    }
                    playerIds.add(i, defenderId)

                    // The index advances even when null was stored, which keeps list position and
                    // slot in step.
                    defenderIndex++
                }

                i in (defendersCount + 1)..midfieldersCount -> {
                    val midfielderId = if (midfielders.isNotEmpty() && midfielders.size > midfielderIndex) {
                        midfielders[midfielderIndex].id
                    } else {
                        null
                    }
                    playerIds.add(i, midfielderId)

                    midfielderIndex++
                }

                // Every slot past the midfield is a forward slot, so the formation's forward count
                // is never read and forwards fill whatever remains of the eleven.
                i > midfieldersCount -> {
                    val forwarderId = if (forwarders.isNotEmpty() && forwarders.size > forwarderIndex) {
                        forwarders[forwarderIndex].id
                    } else {
                        null
                    }
                    playerIds.add(i, forwarderId)

                    forwarderIndex++
                }
            }
        }

        return playerIds
    }

/**
 * True only for the three lineup-related match-day codes: on the bench, not in squad and starting
 * eleven.
 */
fun isLineupStatus(playerStatus: Int): Boolean {

    val lineupStatusList = listOf(
        PlayerMatchDayStatus.ON_BENCH.status,
        PlayerMatchDayStatus.NOT_IN_SQUAD.status,
        PlayerMatchDayStatus.START_11.status
    )

    return playerStatus in lineupStatusList
}

/**
 * Keeps, in their original order, the transfers whose user offer price is set and nonzero. Both
 * null and 0L count as no bid.
 */
fun filterPlayersWithExistingBids(playersOnTransfer: List<PlayerOnTransfer>): PlayersWithExistingBids {

    val playersBidsList = mutableListOf<PlayerOnTransfer>()

    for (element in playersOnTransfer) {
        if (element.usersOfferPrice != null && element.usersOfferPrice != 0L) {
            playersBidsList.add(element)
        }
    }

    return PlayersWithExistingBids(players = playersBidsList)
}

/**
 * Every field is null except a false Boolean and the given type.
 */
fun createTransferPlayer(type: Int): PlayerOnTransfer {

    return PlayerOnTransfer(
        null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null,
        false, null, type, null
    )
}
