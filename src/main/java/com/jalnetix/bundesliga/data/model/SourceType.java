/*
 * Three source kinds, each with a fixed int code from 1 to 3 returned by getType;
 * SourceTypeKt.getFrom does the reverse lookup.
 */
package com.jalnetix.bundesliga.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SourceType {
    USER(1),
    KICKSTER(2),
    LIGA_INSIDER(3);

    private static final EnumEntries<SourceType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    private SourceType(int type) {
        this.type = type;
    }

    public static EnumEntries<SourceType> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
