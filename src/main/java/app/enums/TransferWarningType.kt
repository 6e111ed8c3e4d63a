/*
 * Transfer warning kinds numbered 1–7, with OTHER last at 7.
 */
package app.enums

@Suppress("MagicNumber")
enum class TransferWarningType(val type: Int) {
    LOT_OF_MONEY(1),
    LESS_THAN_NINETY_PERCENT_OF_MARKET_VALUE(2),
    EXCEEDS_THIRTY_THREE_RULE(3),
    CLOSE_TO_SQUAD_LIMIT(4),
    SQUAD_LIMIT_REACHED(5),
    EXCEED_CLUB_LIMIT(6),
    OTHER(7)
}
