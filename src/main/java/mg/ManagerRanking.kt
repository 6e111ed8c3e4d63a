package mg

import java.io.Serializable

class ManagerRanking(val user: User?, val placement: Int?, val points: Int?) : Serializable {
    class User(val id: String?, val name: String?) : Serializable
}
