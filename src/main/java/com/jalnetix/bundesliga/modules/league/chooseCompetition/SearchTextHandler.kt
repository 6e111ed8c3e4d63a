/*
 * Forwards each search text it receives to the search method of the activity's competition view
 * model.
 */
package com.jalnetix.bundesliga.modules.league.chooseCompetition

class SearchTextHandler (private val activity : ChooseCompetitionActivity) : Function1<String, Unit> {

    override fun invoke(searchText: String) {
        val viewModel = activity.chooseCompetitionViewModel
        viewModel.search(searchText)
    }
}
