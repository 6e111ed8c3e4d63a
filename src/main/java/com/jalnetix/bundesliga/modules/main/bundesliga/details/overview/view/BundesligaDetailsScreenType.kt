package com.jalnetix.bundesliga.modules.main.bundesliga.details.overview.view

/** The page the details screen opens on. */
enum class BundesligaDetailsScreenType { MATCHES, TABLE, TOP_PLAYERS }
