/*
 * Holds a user's id, email, username and linked Facebook and Apple ids, filled in by Gson from
 * short keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class UserAccount(
    @field:SerializedName("i") val userId: String?,

    @field:SerializedName("em") val email: String?,

    @field:SerializedName("unm") val username: String?,

    @field:SerializedName("fbid") val facebookId: String?,

    @field:SerializedName("apid") val appleId: String?,
)
