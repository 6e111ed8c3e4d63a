/*
 * Groups the lineup's players by position in mutable lists, next to a formation that can be
 * replaced or be null.
 */
package app.model

import lineup.Formation

data class LineUpData(
    val goalkeepers: ArrayList<LineupPlayer>,
    val defenders: ArrayList<LineupPlayer>,
    val midfielders: ArrayList<LineupPlayer>,
    val forwards: ArrayList<LineupPlayer>,
    var currentFormation: Formation?
)
