/*
 * Lets field code call app.model.LineupPlayer by the name FieldPlayer; both are the same type.
 */
package com.jalnetix.bundesliga.ui.main.players.data.field.model

typealias FieldPlayer = app.model.LineupPlayer
