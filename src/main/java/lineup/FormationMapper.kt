/*
 * Maps between Formation values, their icons and their defender, midfielder and forward counts.
 * findFormation turns a stored key into a Formation, defaulting to FOUR_FOUR_TWO, and
 * getFormationIcon builds on it; formationFor goes the other way, choosing a Formation from
 * per-line player counts by exact key first and then by the count extensions.
 */
package lineup

import com.jalnetix.bundesliga.R

/**
 * A null key, or one matching no entry's formationKey, yields FOUR_FOUR_TWO, so callers always get
 * a Formation.
 */
fun findFormation(key: String?): Formation = Formation.entries.firstOrNull { it.formationKey == key }
    ?: Formation.FOUR_FOUR_TWO

fun getFormationIcon(formationKey: String): Int {
    // The count extensions below list eleven entries with no else, so the else branch here is
    // reached only by TWO_THREE_FIVE, which gets the 4-4-2 icon.
    return when (findFormation(formationKey)) {
        Formation.THREE_FOUR_THREE -> R.drawable.ic_formation_3_4_3
        Formation.THREE_FIVE_TWO -> R.drawable.ic_formation_3_5_2
        Formation.THREE_SIX_ONE -> R.drawable.ic_formation_3_6_1
        Formation.FOUR_TWO_FOUR -> R.drawable.ic_formation_4_2_4
        Formation.FOUR_THREE_THREE -> R.drawable.ic_formation_4_3_3
        Formation.FOUR_FOUR_TWO -> R.drawable.ic_formation_4_4_2
        Formation.FOUR_FIVE_ONE -> R.drawable.ic_formation_4_5_1
        Formation.FIVE_THREE_TWO -> R.drawable.ic_formation_5_3_2
        Formation.FIVE_FOUR_ONE -> R.drawable.ic_formation_5_4_1
        Formation.FIVE_TWO_THREE -> R.drawable.ic_formation_5_2_3

        else -> R.drawable.ic_formation_4_4_2
    }
}

/**
 * With no else branch, adding a Formation entry does not compile until it has a count here and in
 * the two functions below.
 */
fun Formation.getDefenders(): Int {
    return when (this) {
        Formation.THREE_FOUR_THREE -> 3
        Formation.THREE_FIVE_TWO -> 3
        Formation.THREE_SIX_ONE -> 3
        Formation.FOUR_TWO_FOUR -> 4
        Formation.FOUR_THREE_THREE -> 4
        Formation.FOUR_FOUR_TWO -> 4
        Formation.FOUR_FIVE_ONE -> 4
        Formation.FIVE_THREE_TWO -> 5
        Formation.FIVE_FOUR_ONE -> 5
        Formation.FIVE_TWO_THREE -> 5
        Formation.TWO_THREE_FIVE -> 2
    }
}

fun Formation.getForwarders(): Int {
    return when (this) {
        Formation.THREE_FOUR_THREE -> 3
        Formation.THREE_FIVE_TWO -> 2
        Formation.THREE_SIX_ONE -> 1
        Formation.FOUR_TWO_FOUR -> 4
        Formation.FOUR_THREE_THREE -> 3
        Formation.FOUR_FOUR_TWO -> 2
        Formation.FOUR_FIVE_ONE -> 1
        Formation.FIVE_THREE_TWO -> 2
        Formation.FIVE_FOUR_ONE -> 1
        Formation.FIVE_TWO_THREE -> 3

        Formation.TWO_THREE_FIVE -> 5
    }
}

fun Formation.getMidfielders(): Int {
    return when (this) {
        Formation.THREE_FOUR_THREE -> 4
        Formation.THREE_FIVE_TWO -> 5
        Formation.THREE_SIX_ONE -> 6
        Formation.FOUR_TWO_FOUR -> 2
        Formation.FOUR_THREE_THREE -> 3
        Formation.FOUR_FOUR_TWO -> 4
        Formation.FOUR_FIVE_ONE -> 5
        Formation.FIVE_THREE_TWO -> 3
        Formation.FIVE_FOUR_ONE -> 4
        Formation.FIVE_TWO_THREE -> 2

        Formation.TWO_THREE_FIVE -> 3
    }
}

fun formationFor(
    numberOfGoalkeepers: Int,
    numberOfDefenders: Int,
    numberOfMidfielders: Int,
    numberOfForwarders: Int
): Formation? {
    // For example, 2 goalkeepers or 5 forwards returns null, even though TWO_THREE_FIVE itself has
    // five forwards.
    if (numberOfGoalkeepers > 1 ||
        numberOfDefenders > 5 ||
        numberOfMidfielders > 6 ||
        numberOfForwarders > 4
    ) {
        return null
    }

    // For 4 defenders, 4 midfielders and 2 forwards the key is "4-4-2"; goalkeepers are not part
    // of it.
    val formationKey = "$numberOfDefenders-$numberOfMidfielders-$numberOfForwarders"
    // Exact match first, otherwise the first formation with room for every line
    return Formation.entries.firstOrNull { it.formationKey == formationKey }
        ?: Formation.entries.firstOrNull {
            // Entries are tried in declaration order, so a partial lineup takes the first entry
            // with at least its counts, which need not be the tightest fit.
            numberOfDefenders <= it.getDefenders() &&
                numberOfMidfielders <= it.getMidfielders() &&
                numberOfForwarders <= it.getForwarders() &&
                numberOfGoalkeepers <= 1
        }
}
