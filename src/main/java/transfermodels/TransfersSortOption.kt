package transfermodels

import com.jalnetix.bundesliga.data.model.MarketPlayer
import transferutils.TransfersUtils

/** The orders of the buy list; points are listed best first. */
enum class TransfersSortOption(val comparator: Comparator<MarketPlayer>) {
    EXP_TIME(compareBy { it.expiry }),
    MY_BIDS(compareBy { TransfersUtils.myOffer(it) == null }),
    NAME(compareBy { it.lastName }),
    TARGET_PRICE(compareBy { it.price }),
    AVERAGE_POINTS(compareByDescending { it.averagePoints }),
    TOTAL_POINTS(compareByDescending { it.totalPoints }),
    POSITION(compareBy { it.position })
}
