/*
 * Holds a player error as a numeric id and a message, lets Moshi generate its JSON adapter, and
 * offers one shared fallback for undefined errors.
 */
package tv.melsadex.sdk.core.components.player

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerError(
    val id: Int,
    val message: String
) {
    companion object {

        /**
         * Built once per companion; getUndefined returns this same instance on every call.
         */
        private val UNDEFINED = PlayerError(
            id = 900,
            message = "Undefined Error"
        )

        /**
         * Returns an undefined error type instance
         */
        fun getUndefined(): PlayerError {
            return UNDEFINED
        }
    }
}
