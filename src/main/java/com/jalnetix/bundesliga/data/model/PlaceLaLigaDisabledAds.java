/*
 * Enumerates eleven ad placements, each with a distinct int code from 1 to 11 in declaration
 * order, read through getPlacement.
 */
package com.jalnetix.bundesliga.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlaceLaLigaDisabledAds {

    BASE_GOOGLE_AD(1),
    BASE_MELSADEX_AD(2),
    BASE_ADDAPPTR_AD(3),
    BASE_NEW_ARTICLE_MELSADEX_AD(4),
    TRANSFER_GOOGLE_AD(5),
    TRANSFER_MELSADEX_AD(6),
    TRANSFER_ADDAPPTR_AD(7),
    TEAM_GOOGLE_AD(8),
    TEAM_ADDAPPTR_AD(9),
    TEAM_MELSADEX_AD(10),
    TOP_PLAYERS_GOOGLE_AD(11);

    /**
     * Built once when the class loads, from values(), giving a Kotlin EnumEntries list in
     * declaration order that getEntries returns.
     */
    private static final EnumEntries<PlaceLaLigaDisabledAds> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int placement;

    private PlaceLaLigaDisabledAds(int placement) {
        this.placement = placement;
    }

    public static EnumEntries<PlaceLaLigaDisabledAds> getEntries() {
        return $ENTRIES;
    }

    public final int getPlacement() {
        return this.placement;
    }

}
