/*
 * Maps numeric competition codes to named competitions; findByType returns null for an unknown
 * code such as 7.
 */
package competition

enum class CompetitionType(val type: Int) {

    Bundesliga(type = 1),
    SecondBundesliga(type = 2),
    PrimeraDivision(type = 3),
    WorldCup(type = 4),
    FrauenBundesliga(type = 5),
    DfbPokal(type = 6);

    companion object {
        fun findByType(type: Int): CompetitionType? = entries.find { it.type == type }
    }

}
