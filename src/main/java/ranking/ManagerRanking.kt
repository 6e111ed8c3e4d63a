/*
 * A manager's user, placement, points and team value; each may be null.
 */
package ranking

import java.io.Serializable

class ManagerRanking(val user: User?, val placement: Int?, val points: Int?, val teamValue: Long? = null) : Serializable {
    class User(val id: String?, val name: String?) : Serializable
}
