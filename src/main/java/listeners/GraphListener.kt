/*
 * Chart range picks and two taps; ManagerProfileListener extends these callbacks.
 */
package listeners

interface GraphListener {
    fun onOneMonthSelected()
    fun onThreeMonthsSelected()
    fun onOneYearSelected()
    fun onTransfersClicked()
    fun onViewTeamClicked()
}
