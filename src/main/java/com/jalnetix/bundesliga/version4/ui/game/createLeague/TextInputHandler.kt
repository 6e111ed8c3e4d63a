/*
 * Acts as a one-argument function that hands each received string to the activity's view model as
 * its name.
 */
package com.jalnetix.bundesliga.version4.ui.game.createLeague

import com.jalnetix.bundesliga.ui.game.createLeague.CreateNewLeagueActivity

internal class TextInputHandler(private val activity: CreateNewLeagueActivity) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        activity.viewModel.setName((it))
    }
}
