/*
 * Checks TransfersUtils.getBuyTotal and getSellTotal on a three-player market, after saving user
 * "7" as the current user.
 */
package com.jalnetix.bundesliga

import api.response.UserV4
import com.jalnetix.bundesliga.data.model.MarketPlayer
import com.jalnetix.bundesliga.data.model.MarketPlayerOffer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import transferutils.TransfersUtils

/** The transfers page's balance preview: bids count only on others' players, asking prices only on the user's own. */
@RunWith(RobolectricTestRunner::class)
class TransfersUtilsTest {

    /**
     * Builds a MarketPlayer with the given owner id (which may be null), asking price and offers.
     */
    private fun player(owner: String?, price: Long, vararg offers: MarketPlayerOffer) = MarketPlayer().apply {
        userId = owner; this.price = price; this.offers = arrayListOf(*offers)
    }

    @Test
    fun bidsAndListingsAreTotalledApart() {
        runBlocking {
            // Saved first, because the expected totals are worked out from user 7's point of view.
            App.instance.component.datastoreHelper().saveUser(UserV4(userId = "7", flags = 0, notifications = 0, trialDuration = null,
                trialStartBackgroundUrl = null, trialExpiredBackgroundUrl = null))
        }
        val market = listOf(
            player("7", 1_000_000, MarketPlayerOffer(userId = "8", price = 1_200_000)),
            player("8", 3_000_000, MarketPlayerOffer(userId = "7", price = 2_500_000)),
            player(null, 900_000, MarketPlayerOffer(userId = "9", price = 950_000))
        )
        // 2,500,000 is user 7's bid on user 8's player. The 1,200,000 bid on 7's own player and
        // the 950,000 bid by user 9 on the unowned player are left out.
        assertEquals(2_500_000L, TransfersUtils.getBuyTotal(market))
        // 1,000,000 is the asking price of 7's own player; the 3,000,000 and 900,000 prices belong
        // to players 7 does not own.
        assertEquals(1_000_000L, TransfersUtils.getSellTotal(market))
    }
}
