package app.model

import app.annotations.JsonKey
import com.jalnetix.bundesliga.data.model.BattleUserData

/**
 * All three fields are non-null, so each keyed value must be supplied.
 */
data class BattleDetailUserData(
    @JsonKey("u")
    val user: BattleUserData,
    @JsonKey("pl")
    val placement: Int,
    @JsonKey("v")
    val value: String
)
