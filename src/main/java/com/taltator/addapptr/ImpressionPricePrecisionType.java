/*
 * Lists how exact an ad impression price is, from unknown to precise; getEntries returns one
 * Kotlin EnumEntries list built once from values().
 */
package com.taltator.addapptr;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ImpressionPricePrecisionType {
    UNKNOWN,
    ESTIMATED,
    FLOOR_PRICE,
    PUBLISHER_PROVIDED,
    PRECISE;

    private static final EnumEntries<ImpressionPricePrecisionType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ImpressionPricePrecisionType> getEntries() {
        return $ENTRIES;
    }
}
