/*
 * Flags for the team center view; only isCurrentMatchDay is mutable, and it defaults to true.
 */
package app.model

data class TeamCenterData (
    val isLiveMatchDay: Boolean,
    val accountType: Int,
    val isMyAccount: Boolean,
    val hasOwnManagerUserPermission: Boolean,
    val hasAllManagersUserPermission: Boolean,
    val hasPermissionForLiveEvents: Boolean,
    var isCurrentMatchDay: Boolean = true)
