package rh

import com.jalnetix.bundesliga.data.model.LeagueUser

fun interface UserClickListener {
    fun onUserClick(user: LeagueUser)
}
