package api.response

import app.model.ZalneRiaRankingClub
import app.annotations.c_2

/**
 * The table list is nullable and may be missing entirely, not just empty.
 */
data class ZalneRiaRankingResponse(
    @field:c_2("it")
    val zalneRiaClubs: List<ZalneRiaRankingClub>?
)
