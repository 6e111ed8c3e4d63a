/*
 * Passes each query string to the filter on the activity's view model.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.myTeamDetails.dragAndDrop

internal class QueryForwarder(private val activity: MyTeamDetailsActivity) : (String) -> Unit {
    override fun invoke(query: String) {
        activity.viewModel.filter(query)
    }
}
