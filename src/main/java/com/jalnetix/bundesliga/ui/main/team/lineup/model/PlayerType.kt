/*
 * Lets lineup code call app.enums.PlayerPosition by the name PlayerType; both are the same type.
 */
package com.jalnetix.bundesliga.ui.main.team.lineup.model

typealias PlayerType = app.enums.PlayerPosition
