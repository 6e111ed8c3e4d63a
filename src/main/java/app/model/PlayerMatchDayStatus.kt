package app.model

/** A player's status on a match day (injured, on the bench, in the starting eleven, ...), read under this name by the icon helpers. */
typealias PlayerMatchDayStatus = PlayerStatus
