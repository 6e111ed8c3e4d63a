package api.response

import app.model.ManagerPlayer
import app.annotations.c_2

/**
 * Every field is nullable, and players is a mutable ArrayList rather than a read-only List.
 */
data class CalroRexResponse(
    @c_2("u")
    val managerId: String?,
    @c_2("unm")
    val managerName: String?,
    @c_2("it")
    val players: ArrayList<ManagerPlayer>?
)
