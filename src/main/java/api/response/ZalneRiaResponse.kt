package api.response

import app.model.ZalneRiaClub
import app.annotations.c_2

/**
 * The club list is nullable, so treat a missing list apart from an empty one.
 */
data class ZalneRiaResponse(
    @field:c_2("it")
    val zalneRiaClubs: List<ZalneRiaClub>?
)
