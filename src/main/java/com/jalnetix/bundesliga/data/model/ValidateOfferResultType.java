/*
 * Lists the possible outcomes of checking an offer, each paired with an int code, and getEntries
 * exposes the constants as a Kotlin EnumEntries list built once from values().
 */
package com.jalnetix.bundesliga.data.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ValidateOfferResultType
{
    MAX_PLAYER_LIMIT_EXCEEDED(1),
    MAX_PLAYER_PER_TEAM_LIMIT_EXCEEDED(2),
    THIRTY_THREE_PERCENT_RULE_EXCEEDED(3),
    NINETY_PERCENT_RULE_EXCEEDED(4),
    OFFER_TOO_HIGH(5),
    NEGATIVE_BALANCE_AFTER_OFFER_ACCEPTED(6),
    CLOSE_TO_SQUAD_LIMIT(7);

    /**
     * The codes run from 1 to 7, so they differ from ordinal(), which starts at 0:
     * MAX_PLAYER_LIMIT_EXCEEDED has ordinal 0 but type 1.
     */
    private final int type;

    ValidateOfferResultType(int type) {
        this.type = type;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ValidateOfferResultType> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
