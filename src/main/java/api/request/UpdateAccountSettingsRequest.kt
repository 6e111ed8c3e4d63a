package api.request

import app.annotations.c_2

/**
 * Either field may be null; both are immutable after construction.
 */
data class UpdateAccountSettingsRequest(
    // JsonKeys..
    /**
     * Account email
     */
    @c_2("em") val email: String?,
    /**
     * Account username
     */
    @c_2("unm") val username: String?
)
