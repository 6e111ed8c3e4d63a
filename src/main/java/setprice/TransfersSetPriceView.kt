/*
 * Callbacks the set-price view model drives: the league and the budget after an offer, the limit
 * and error notices a bid or listing can meet, progress, and closing the screen.
 */
package setprice

import com.jalnetix.bundesliga.data.model.GetLeagueMeResponse

interface TransfersSetPriceView {
    fun onMyLeagueLoaded(myLeague: GetLeagueMeResponse)
    fun updateBudgetAfterOffer(type: TransfersSetPriceType?, textToShow: String, currentPrice: Long?)
    fun showFreeOffersLimitInformation()
    fun showFreePriceListLimitInformation()
    fun showErrorProcessingTransfer(retry: Boolean)
    fun showPositionSpaceAdvice(positionName: Int?, amount: Int?)
    fun showBidLimitExceeded(totalOffers: Int?)
    fun showBudgetLimitExceeded()
    fun showMaxPlayersPerClubDialog()
    fun setProgressVisible(isVisible: Boolean)
    fun hidePlaceholder()
    fun closeScreen()
}
