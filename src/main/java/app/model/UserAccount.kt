package app.model

import app.annotations.JsonKey

/**
 * Every field is nullable, so an account may lack any identifier.
 */
data class UserAccount(
    @field:JsonKey("i") val userId: String?,

    @field:JsonKey("em") val email: String?,

    @field:JsonKey("unm") val username: String?,

    @field:JsonKey("fbid") val facebookId: String?,

    @field:JsonKey("apid") val appleId: String?,
)
