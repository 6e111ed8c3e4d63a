/*
 * Builds the formation picker's data, where each entry pairs a drawable resource id with its
 * Formation key, in the fixed order they are added below.
 */
package app.util

import com.jalnetix.bundesliga.R
import lineup.Formation

/**
 * Each call creates a new mutable list of ten entries, so a caller may change its list without
 * affecting another caller's.
 */
fun formationPickerItems(): MutableList<Pair<Int, String>> {
    val data = mutableListOf<Pair<Int, String>>()
    data.add(
        Pair(
            R.drawable.ic_formation_3_4_3,
            Formation.THREE_FOUR_THREE.formationKey,
        )
    )
    data.add(
        Pair(
            R.drawable.ic_formation_4_4_2,
            Formation.FOUR_FOUR_TWO.formationKey,
        )
    )
    data.add(
        Pair(
            R.drawable.ic_formation_3_5_2,
            Formation.THREE_FIVE_TWO.formationKey,
        )
    )
    data.add(
        Pair(
            R.drawable.ic_formation_4_5_1,
            Formation.FOUR_FIVE_ONE.formationKey,
        )
    )
    data.add(
        Pair(
            R.drawable.ic_formation_3_6_1,
            Formation.THREE_SIX_ONE.formationKey,
        )
    )
    data.add(
        Pair(
            R.drawable.ic_formation_5_2_3,
            Formation.FIVE_TWO_THREE.formationKey,
        )
    )
    data.add(
        Pair(
            R.drawable.ic_formation_4_2_4,
            Formation.FOUR_TWO_FOUR.formationKey,
        )
    )
    data.add(
        Pair(
            R.drawable.ic_formation_5_3_2,
            Formation.FIVE_THREE_TWO.formationKey,
        )
    )
    data.add(
        Pair(
            R.drawable.ic_formation_4_3_3,
            Formation.FOUR_THREE_THREE.formationKey,
        )
    )
    data.add(
        Pair(
            R.drawable.ic_formation_5_4_1,
            Formation.FIVE_FOUR_ONE.formationKey,
        )
    )
    // The list's order is the order of the add calls, so reordering them reorders what the picker
    // receives.
    return data
}
