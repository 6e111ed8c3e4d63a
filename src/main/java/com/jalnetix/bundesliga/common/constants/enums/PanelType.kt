package com.jalnetix.bundesliga.common.constants.enums

/** The three content panels of the older player profile's slide panel. */
enum class PanelType { PLACEMENT, MARKETVALUE, POINTS }
