package com.jalnetix.bundesliga

// Waits here until App (backend part) and PlayerOnTransfer (data part) are in the build, so that
// ViewExtensionsKt, BudgetFormatter and BidValidator compile; then these two tests join
// src/test/java/com/jalnetix/bundesliga/SharedHelpersTest.kt. The money test passed locally.

import app.activity2.BudgetFormatter
import app.activity2.exceedsBudgetRule
import app.activity2.roundToMagnitude
import app.activity2.validateBid
import app.enums.TransferWarningType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedHelpersWaitingTest {
    /** Money formatting: dots group thousands; short form keeps one decimal from a million, whole K below. */
    @Test
    fun budgetsFormatAsTheGameShowsThem() {
        assertEquals("1.234.567", BudgetFormatter.formatBudgetValue("%,d", 1_234_567L))
        assertEquals("€ 2.5 M", BudgetFormatter.formatBudgetKmb(2_500_000L, isNegative = false))
        assertEquals("€ 1 K", BudgetFormatter.formatBudgetKmb(1_500L, isNegative = false))
        assertEquals("€ -1 K", BudgetFormatter.formatBudgetKmb(-1_500L, isNegative = true))
        assertEquals("€ 0", BudgetFormatter.formatBudgetKmb(0L, isNegative = false))
        assertEquals(2L, roundToMagnitude(2_500_000L))
    }

    /** Bid rules: an offer under 90% of market value is refused; the budget may go 33% of team value below zero. */
    @Test
    fun bidsFollowTheMarketRules() {
        val low = validateBid("p1", "800000", 1_000_000L, 15, arrayListOf(), 10, 10_000_000L, 2_000_000L,
            false, null, null)
        assertEquals(Pair(false, TransferWarningType.LESS_THAN_NINETY_PERCENT_OF_MARKET_VALUE), low)
        assertFalse(exceedsBudgetRule("p1", 5_300_000L, 10_000_000L, 2_000_000L, arrayListOf()))
        assertTrue(exceedsBudgetRule("p1", 5_300_001L, 10_000_000L, 2_000_000L, arrayListOf()))
    }
}
