/*
 * Maps entity kinds to the numbers one to ten and allows lookup by number.
 */
package api.response

enum class EntityType(val value: Int) {
    users(1),
    players(2),
    teams(3),
    leagues(4),
    challenges(5),
    customs(6),
    groups(7),
    competitions(8),
    achievements(9),
    stats(10);

    companion object {
        private val map = EntityType.values()
            .associateBy(EntityType::value)

        /**
         * Unknown numbers such as 0 or 11 give null.
         */
        fun fromValue(value: Int) = map[value]
    }
}
