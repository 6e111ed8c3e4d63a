/*
 * One league setting change for display: a label plus old and new values, or a bonus flag.
 */
package app.activitydetails.admin

data class LeagueAdminEventItem(
    val label: String,
    val oldValue: String? = null,
    val newValue: String? = null,
    val achievementBonusDisabled: Boolean? = null
)
