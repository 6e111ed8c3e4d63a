/*
 * Carries a single integer mode as a reset request body.
 */
package api.request

data class ResetRequest(
    val mode: Int
)
