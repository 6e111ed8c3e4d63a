/*
 * Lists line-up formations, each keyed by its dash-separated count of players per row.
 */
package lineup

enum class Formation(val formationKey: String) {
    THREE_FOUR_THREE("3-4-3"),
    FOUR_TWO_FOUR("4-2-4"),
    FOUR_FOUR_TWO("4-4-2"),
    THREE_FIVE_TWO("3-5-2"),
    FOUR_FIVE_ONE("4-5-1"),
    FIVE_TWO_THREE("5-2-3"),
    FIVE_THREE_TWO("5-3-2"),
    FOUR_THREE_THREE("4-3-3"),
    FIVE_FOUR_ONE("5-4-1"),
    THREE_SIX_ONE("3-6-1"),
    TWO_THREE_FIVE("2-3-5");

    companion object {
        @JvmStatic fun valueOfEnum(key: String?): Formation = findFormation(key)

        /**
         * Row is 1-based and must be 1 to 3; for example, FOUR_TWO_FOUR with row 2 reads "2" and
         * returns 2.
         */
        @JvmStatic fun getPositionsInRow(formation: Formation, row: Int): Int = formation.formationKey.split("-")[row - 1].toInt()
    }
}
