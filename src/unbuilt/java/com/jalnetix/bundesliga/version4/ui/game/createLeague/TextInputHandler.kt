package com.jalnetix.bundesliga.version4.ui.game.createLeague

/**
 * Sends every text change to the view model as the new league name.
 */
internal class TextInputHandler(private val activity: CreateNewLeagueActivity) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        activity.createNewLeagueViewModel.updateLeagueName((it))
    }
}
