/*
 * Binds one match day's number, title and fixture list from short Gson keys; the title is a var,
 * so it can be replaced after parsing.
 */
package app.model

import com.google.gson.annotations.SerializedName
import com.jalnetix.bundesliga.data.model.CompetitionFixture

data class CompetitionFixtureMatchDay(

        @field:SerializedName("day")
        val currentMatchDay : Int?,

        @field:SerializedName("mdln")
        var matchDayTitle : String?,

        @field:SerializedName("it")
        val competitionFixtures: List<CompetitionFixture>?
)
