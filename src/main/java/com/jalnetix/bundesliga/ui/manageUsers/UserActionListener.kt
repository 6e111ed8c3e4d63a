/*
 * Row actions the manage-users screen handles: unlock, delete and the user dialog.
 */
package com.jalnetix.bundesliga.ui.manageUsers

import com.jalnetix.bundesliga.data.model.LeagueUser

interface UserActionListener {
    fun unlockUser(userId: String)
    fun deleteUser(userData: LeagueUser)
    fun showUserDialog(userData: LeagueUser)
}
