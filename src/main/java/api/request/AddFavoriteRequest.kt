/*
 * Request body carrying a single user id, serialized under the key "ui".
 */
package api.request

import com.google.gson.annotations.SerializedName

data class AddFavoriteRequest(
        @SerializedName("ui")
        var userId: String?)
