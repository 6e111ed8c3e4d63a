/*
 * Opens the predicted lineup web page for a club and team, then records an analytics event that
 * names the competition.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.clubProfile

import app.events.trackEventWithProperties
import com.jalnetix.bundesliga.ui.ixteLor.clubProfile.ClubProfileActivity
import com.jalnetix.bundesliga.ui.webView.WebActivity
import competition.CompetitionType as Competition
import helpers.ActivityNavigator
import util.ColorResolver
import java.util.Locale

/**
 * The same activity is passed twice: once to read the team id and once as the context for
 * navigation.
 */
class PredictedLineupOpener (private val clusProfileClubID : String?, private val activity: ClubProfileActivity, private val context: ClubProfileActivity) : () -> Unit {

    override fun invoke() {
        // The club id fills the competitions path segment and the team id fills the teams segment;
        // a null club id is formatted as the text "null".
        val string = String.format(
            Locale.getDefault(),
            "https://api.fantasy-league.example/v4/competitions/%s/teams/%s/predictedLineup",
            clusProfileClubID,
            activity.getTeamId()
        )

        val i = WebActivity.createIntent(context, "", string)

        ActivityNavigator.open(context, i, ActivityNavigator.TransitionType.NATURAL)


        val props = HashMap<String, Any>()
        // A null club id, or one the parser returns null for, looks up type 1; an unknown type
        // falls back to Bundesliga.
        props["Name"] = (Competition.findByType(clusProfileClubID?.let { ColorResolver.parseIntOrNull(it) } ?: 1) ?: Competition.Bundesliga).name
        trackEventWithProperties("Predicted Lineup Opened", props)


    }
}
