/*
 * Screen operations the manage-users presenter calls to show the league, its users, edit state and
 * errors.
 */
package com.jalnetix.bundesliga.ui.manageUsers

import com.jalnetix.bundesliga.data.model.LeagueUser

interface ManageUsersView {
    fun setupRecyclerView()
    fun closeScreen()
    fun setLeagueUsers(users: List<LeagueUser>)
    fun setLeagueTitle(leagueName: String)
    fun showServerError()
    fun showCancelEdit()
    fun showEditMode()
}
