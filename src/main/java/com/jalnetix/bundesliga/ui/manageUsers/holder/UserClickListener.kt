/*
 * Single-method callback for a tapped league user, so a lambda can stand in.
 */
package com.jalnetix.bundesliga.ui.manageUsers.holder

import com.jalnetix.bundesliga.data.model.LeagueUser

fun interface UserClickListener {
    fun onUserClick(user: LeagueUser)
}
