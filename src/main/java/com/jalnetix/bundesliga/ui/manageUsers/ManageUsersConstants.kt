/*
 * The ways the manage-users screen can be used, as the strings it compares against.
 */
package com.jalnetix.bundesliga.ui.manageUsers

object ManageUsersConstants {
    enum class ManageUsersUsage(val usage: String) { UNLOCK_USER("unlock_user"), EDIT_DELETE_USER("edit_delete_user") }
}
