package api.response

import com.google.gson.annotations.SerializedName
import app.model.UserAccount

/**
 * Parameters received in account settings overview response.
 */
data class AccountSettingsOverviewResponse(
    @SerializedName("u")
    val user: UserAccount
)
