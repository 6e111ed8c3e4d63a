/*
 * Converts an int code back into a SourceType constant.
 */
package com.jalnetix.bundesliga.data.model;

public final class SourceTypeKt {
    public static final SourceType getFrom(int type) {
        SourceType sourceType;
        switch (type) {
            case 1:
                sourceType = SourceType.USER;
                break;
            case 2:
                sourceType = SourceType.KICKSTER;
                break;
            // Code 3 and every unknown code, such as 0 or 7, fall through to LIGA_INSIDER, so
            // getFrom never returns null, and converting back with getType gives the original code
            // only for codes 1 to 3.
            case 3:
            default:
                sourceType = SourceType.LIGA_INSIDER;
        }

        return sourceType;
    }
}
