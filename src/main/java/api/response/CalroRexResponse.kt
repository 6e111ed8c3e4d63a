/*
 * Gson maps a JSON payload to a manager's id, name and list of transfer entries.
 */
package api.response

import app.model.ManagerTransfer
import com.google.gson.annotations.SerializedName

data class CalroRexResponse(
    @SerializedName("u")
    val managerId: String?,
    @SerializedName("unm")
    val managerName: String?,
    @SerializedName("it")
    val players: ArrayList<ManagerTransfer>?
)
