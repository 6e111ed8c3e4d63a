/*
 * Grades an offer check's outcome as none, error or warning, each with an int code, and getEntries
 * exposes the constants as a Kotlin EnumEntries list.
 */
package com.jalnetix.bundesliga.data.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ValidateOfferSeverity
{
    NONE(0),
    ERROR(1),
    WARNING(2);

    /**
     * The codes 0, 1 and 2 match each constant's ordinal only in the current declaration order, so
     * reordering the constants would split them apart.
     */
    private final int severity;

    ValidateOfferSeverity(int severity) {
        this.severity = severity;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ValidateOfferSeverity> getEntries() {
        return $ENTRIES;
    }

    public final int getSeverity() {
        return this.severity;
    }
}
