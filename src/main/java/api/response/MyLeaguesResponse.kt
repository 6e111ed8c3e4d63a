package api.response

import app.annotations.JsonKey
import com.jalnetix.bundesliga.data.response.V4MyLeague

/**
 * List entries are nullable, so callers must skip null leagues before use.
 */
data class MyLeaguesResponse(
    @JsonKey("it") val listOfMyLeagues: List<V4MyLeague?>,
    @JsonKey("anol") val allowedNumberOfLeagues: Int
) {

}
