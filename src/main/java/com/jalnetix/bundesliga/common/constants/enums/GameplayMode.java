package com.jalnetix.bundesliga.common.constants.enums;

/**
 * How a manager league starts: with a drawn team or with money only, or as a single-player league.
 * The codes are the backend's "gm" numbers (the same as app.enums.GameMode).
 */
public enum GameplayMode {
    WITH_TEAM(1),
    WITHOUT_TEAM(2),
    SINGLE_PLAYER(3);

    private final int mode;

    GameplayMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * The mode with the given code, or null for a code that names none.
     */
    public static GameplayMode getFrom(int mode) {
        for (GameplayMode value : values()) {
            if (value.mode == mode) {
                return value;
            }
        }
        return null;
    }
}
