package com.jalnetix.bundesliga.common.constants.enums

/** The kinds of game pushes; a push names its kind in its payload's "type". */
enum class NotificationEventType {
    MatchDayStarted, MatchStatusChanged, MatchScoreChanged, OfferAccepted, OfferDeclined, PlayerBought;

    val position: String get() = name
}
