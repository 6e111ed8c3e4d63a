/*
 * Groups optional reset settings, each defaulting to null until set.
 */
package app.model

data class ResetData(var adminResetOption : Int? = null, var gameModeForReset : Int? = null,
                     var budgetWithTeam : Double? = null, var budgetWithoutTeam: Double? = null, var teamValue : Double? = null)
