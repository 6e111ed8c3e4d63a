package com.jalnetix.bundesliga.common.constants.enums

/** The three sections of the manager profile's slide panel: placement, points and team value. */
enum class StatisticType {
    PLACEMENT,
    POINTS,
    TEAMVALUE
}
