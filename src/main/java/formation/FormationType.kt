/*
 * Turns a known formation key into its three row counts.
 */
package formation

import lineup.Formation

/** A lineup formation such as "4-4-2": outfield players per row. */
class FormationType(val title: String, val defenders: Int, val midfielders: Int, val forwarders: Int) {
    companion object {
        fun from(type: String?): FormationType? = Formation.values().firstOrNull { it.formationKey == type }?.let {
            // "4-4-2" gives rows [4, 4, 2]; a null or unknown type has already returned null.
            val rows = it.formationKey.split("-").map(String::toInt)
            FormationType(it.formationKey, rows[0], rows[1], rows[2])
        }
    }
}
