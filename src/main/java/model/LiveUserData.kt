package model

import java.io.Serializable

/** A manager of the live matchday as the older live screens show him: id, name and matchday points. */
data class LiveUserData(var userId: String? = null, var userName: String? = null, var matchDayPoints: Int = 0) : Serializable
