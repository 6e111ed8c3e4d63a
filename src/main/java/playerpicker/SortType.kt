package playerpicker

import app.lorrotec.viewmodel.LorroTecPlayerSelectionViewModel.SortingOption

/** The picker's sort orders; option is the sorting option the player list call takes (names are sorted here). */
enum class SortType(val option: Int?) {
    TOTAL_POINTS(SortingOption.TOTAL_POINTS.position),
    AVERAGE_POINTS(SortingOption.AVERAGE_POINTS.position),
    MARKET_VALUE(SortingOption.MARKET_VALUE.position),
    NAME(null)
}
