/*
 * Maps a product id to MEMBER for the two listed ids and to PRO for every other id.
 */
package billing

enum class MembershipType {
    MEMBER,
    PRO;
    companion object {
        fun fromProductId(item: String): MembershipType {
            return when (item) {
                "membership_abo", "kickbase_member_1year" -> MEMBER
                else -> PRO
            }
        }
    }
}
