package app.model

import app.annotations.JsonKey
import com.jalnetix.bundesliga.data.model.CompetitionFixture

/**
 * Every field is nullable, and only matchDayTitle can be reassigned after construction.
 */
data class CompetitionFixtureMatchDay(

        @field:JsonKey("day")
        val currentMatchDay : Int?,

        @field:JsonKey("mdln")
        var matchDayTitle : String?,

        @field:JsonKey("it")
        val competitionFixtures: List<CompetitionFixture>?
)
