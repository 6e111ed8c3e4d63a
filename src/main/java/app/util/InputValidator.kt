/*
 * Checks user input before it is sent: league names, e-mail and password fields, and a bid on a
 * player. validateBid runs an ordered chain in which the first failing check decides the warning.
 * It calls exceedsBudgetRule with the team value, the balance and the bids already placed. The
 * InputValidator object forwards to these functions, so both call forms give the same result.
 */
package app.util

import app.enums.TransferWarningType
import app.model.CreateNewLeagueData
import com.jalnetix.bundesliga.data.model.PlayerOnTransfer

fun hasName(data : CreateNewLeagueData): Boolean{
    return !data.name.isNullOrBlank()
}

/**
 * Returns whether the bid may go out and the warning to show. A passing offer can still carry
 * CLOSE_TO_SQUAD_LIMIT or LOT_OF_MONEY.
 */
fun validateBid(
    transferPlayerId: String?,
    newOfferTransferPrice: String,
    syreLor: Long?,
    maxNumberOfPlayers: Int?,
    playersWithExistingBids: ArrayList<PlayerOnTransfer>,
    myPlayers: Int,
    teamValue: Long,
    balance: Long,
    isTransferListEntity: Boolean,
    maxNumberOfPlayersPerClubInTeam: Int?,
    numberOfPlayersPerClub: Int?
): Pair<Boolean, TransferWarningType> {
    if (newOfferTransferPrice.isBlank()) return Pair(first = false, second = TransferWarningType.OTHER)
    // A null market value counts as 0, which makes the 90% floor 0.
    val transferPrice = syreLor ?: 0L
    // A null result from the digit extraction counts as an offer of 0.
    val usersOffer = newOfferTransferPrice.extractLongDigits() ?: 0L

    //transferPrice * 0.9 == 90% of market value
    val maxPossibleOfferedTransferPrice = transferPrice * 0.9
    // Every listed bid reserves one squad spot, whichever player it is on.
    val reservedSquadSpots = playersWithExistingBids.size
    // Transfer-list entities are checked only against the 90% floor.
    return if (isTransferListEntity) {
        if (usersOffer < maxPossibleOfferedTransferPrice) Pair(first = false, second = TransferWarningType.LESS_THAN_NINETY_PERCENT_OF_MARKET_VALUE) else Pair(
            first = true,
            second = TransferWarningType.OTHER
        )
    } else {
        // E.g. market value 1,000,000 gives a floor of 900,000: an offer of 899,999 fails, and
        // 900,000 goes on to the budget rule.
        if (usersOffer < maxPossibleOfferedTransferPrice) Pair(
            first = false,
            second = TransferWarningType.LESS_THAN_NINETY_PERCENT_OF_MARKET_VALUE
        )
        else if (exceedsBudgetRule(
                transferPlayerId,
                usersOffer,
                teamValue,
                balance,
                playersWithExistingBids = playersWithExistingBids
            )
        )
            Pair(
                first = false,
                second = TransferWarningType.EXCEEDS_THIRTY_THREE_RULE
            )
        else if (maxNumberOfPlayers != null && myPlayers >= maxNumberOfPlayers) {
            // Reached when the squad already holds maxNumberOfPlayers or more; a null limit skips
            // this check.
            Pair(
                first = false,
                second = TransferWarningType.SQUAD_LIMIT_REACHED
            )
        } else if (maxNumberOfPlayersPerClubInTeam != null && numberOfPlayersPerClub != null && (numberOfPlayersPerClub >= maxNumberOfPlayersPerClubInTeam)) {
            // Applies only when both per-club values are set and the club count has reached the
            // limit.
            Pair(
                first = false,
                second = TransferWarningType.EXCEED_CLUB_LIMIT
            )
        } else if (usersOffer < transferPrice * 8 && usersOffer < (transferPrice + 10_000_000))
        {
            // An offer is ordinary when it is below both 8 times the market value and market value
            // plus 10,000,000. E.g. value 1,000,000 gives 7,999,999 as ordinary and 8,000,000 as
            // LOT_OF_MONEY. Here current players plus pending bids plus this one reaching the
            // limit warns: max 15, 13 players and one bid gives 15.
            if (maxNumberOfPlayers != null && (myPlayers + reservedSquadSpots + 1) >= maxNumberOfPlayers) {
                Pair(
                    first = true,
                    second = TransferWarningType.CLOSE_TO_SQUAD_LIMIT
                )
            } else {
                Pair(first = true, second = TransferWarningType.OTHER)
            }
        } else {
            // A large offer still passes, with LOT_OF_MONEY as its warning and no squad-limit
            // check.
            Pair(first = true, second = TransferWarningType.LOT_OF_MONEY)
        }
    }

}

fun valuesEqual(oldMarketRuleNewPlayerName: String?, newPlayerName: String?): Boolean{
    return oldMarketRuleNewPlayerName == newPlayerName
}

/**
 * Sums the offers already placed on other players, then checks what the budget would have left
 * after them and this offer. A bid with the same id is left out, so raising an existing bid is not
 * counted twice. A null offer price counts as 0.
 */
fun exceedsBudgetRule(marketRuleNewPlayerId : String?, newOfferAmount : Long, marketValue : Long, budype : Long, playersWithExistingBids : ArrayList<PlayerOnTransfer>) : Boolean {
    var sumBudgetReservedForOffers = 0L
    playersWithExistingBids.forEach { playerOffered ->
        if(marketRuleNewPlayerId != playerOffered.id){
            sumBudgetReservedForOffers += playerOffered.usersOfferPrice ?: 0L
        }
    }

    // A negative budget lowers the base, e.g. value 10,000,000 with budget -1,000,000 gives a base
    // of 9,000,000.
    val marketValue = if(budype < 0) marketValue.toDouble() + budype else marketValue.toDouble()
    // Fails once the remainder drops below -33% of the base. E.g. base 10,000,000, budget
    // 2,000,000 and no other bids: 5,300,000 passes, 5,300,001 fails.
    return (budype - sumBudgetReservedForOffers - newOfferAmount) < ( -(marketValue / 100 * 33 ))
}

fun isValidEmail(target: CharSequence?): Boolean {
    val emailRegex = "^([\\w\\.\\-_]+)?\\w+@[\\w-_]+(\\.\\w+){1,}$"
    return !(target == null || target.isBlank()) && Regex(emailRegex).matches(target)
}

fun hasMinThreeChars(target: CharSequence?): Boolean {
    // Blank input fails even when it is long enough.
    return !(target == null || target.isBlank()) &&  (target.length >= 3)
}

fun hasMinSixChars(s : CharSequence?): Boolean {
    // Length counts spaces too, so "  ab  " is not blank, has six characters and passes.
    return !(s == null || s.isBlank()) && (s.length >= 6)
}

/** Callers reach these functions as `InputValidator.x(...)`; each member hands on to the function above. */
object InputValidator {
    fun hasName(data: CreateNewLeagueData) = app.util.hasName(data)
    fun valuesEqual(old: String?, new: String?) = app.util.valuesEqual(old, new)
    fun isValidEmail(target: CharSequence?) = app.util.isValidEmail(target)
    fun hasMinThreeChars(target: CharSequence?) = app.util.hasMinThreeChars(target)
    fun hasMinSixChars(s: CharSequence?) = app.util.hasMinSixChars(s)
    /**
     * Arguments are passed on by position, so myPlayer becomes isTransferListEntity, bidLimit the
     * per-club limit and playerOfOtherTeams the club count.
     */
    fun validateBid(
        selectedPlayerId: String?, offerAmount: String, marketValue: Long?, maxPlayers: Int?,
        playersOnTransfer: ArrayList<PlayerOnTransfer>, myPlayerCount: Int, teamValue: Long, availableFunds: Long,
        myPlayer: Boolean, bidLimit: Int?, playerOfOtherTeams: Int?,
    ) = app.util.validateBid(
        selectedPlayerId, offerAmount, marketValue, maxPlayers, playersOnTransfer, myPlayerCount, teamValue,
        availableFunds, myPlayer, bidLimit, playerOfOtherTeams,
    )
}
