package com.jalnetix.bundesliga

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.util.BudgetFormatter
import app.util.ErrorMapper
import app.util.exceedsBudgetRule
import app.util.formatMarketValueEuro
import app.util.roundToMagnitude
import app.util.validateBid
import app.enums.ConnectionError
import app.enums.TransferWarningType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class SharedHelpersTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Error-to-message mapping: server message and code from an HTTP body, an empty body, no-internet, anything else. */
    @Test
    fun errorsMapToTheMessagesTheAppShows() {
        val body = """{"err": 12, "errMsg": "Wrong password"}""".toResponseBody("application/json".toMediaType())
        val server = ErrorMapper.toErrorData(HttpException(Response.error<Any>(401, body)))
        assertEquals(ConnectionError.SERVER_ERROR, server.errorType)
        assertEquals(12, server.errorCode)
        assertEquals("Wrong password", ErrorMapper.toMessage(context, server))

        assertEquals(context.getString(R.string.no_internet_error),
            ErrorMapper.throwableToMessage(context, UnknownHostException("api")))
        assertEquals(context.getString(R.string.something_went_wrong),
            ErrorMapper.throwableToMessage(context, SocketTimeoutException()))

        val empty = ErrorMapper.toErrorData(HttpException(Response.error<Any>(500, "null".toResponseBody(null))))
        assertEquals(ConnectionError.SERVER_ERROR to "", empty.errorType to empty.errorMessage)
    }

    /** Money and points: grouped by dots, negatives keep their sign, fractions round, team values in millions. */
    @Test
    fun moneyIsGroupedByDots() {
        assertEquals("1.234.567", helpers.MoneyFormatter.format(1_234_567L))
        assertEquals("-1.500", util.StringUtils.formatPrice(-3, 500f))
        assertEquals("0", helpers.MoneyFormatter.format(null))
        assertEquals("12,5 Mio.", helpers.AmountFormatter.formatWithUnit(12_500_000L, "Mio."))
    }

    /** Money formatting: dots group thousands; short form keeps one decimal from a million, whole K below, and a negative sign. */
    @Test
    fun budgetsFormatAsTheGameShowsThem() {
        assertEquals("1.234.567", BudgetFormatter.formatBudgetValue("%,d", 1_234_567L))
        assertEquals("€ 2.5 M", BudgetFormatter.formatBudgetKmb(2_500_000L, isNegative = false))
        assertEquals("€ 1 K", BudgetFormatter.formatBudgetKmb(1_500L, isNegative = false))
        assertEquals("€ -1 K", BudgetFormatter.formatBudgetKmb(-1_500L, isNegative = true))
        assertEquals("€ 0", BudgetFormatter.formatBudgetKmb(0L, isNegative = false))
        assertEquals("€ -500", BudgetFormatter.formatBudgetShort(-500L, isNegative = false))
        assertEquals("€ 3B", BudgetFormatter.formatBudgetShort(3_000_000_000L, isNegative = false))
        assertEquals("€ 500", formatMarketValueEuro(500L, needNegativeValues = true))
        assertEquals(2L, roundToMagnitude(2_500_000L))
    }

    /** Bid rules: an offer under 90% of market value is refused, so is any offer once the club limit is reached; the budget may go 33% of team value below zero. */
    @Test
    fun bidsFollowTheMarketRules() {
        val low = validateBid("p1", "800000", 1_000_000L, 15, arrayListOf(), 10, 10_000_000L, 2_000_000L,
            false, null, null)
        assertEquals(Pair(false, TransferWarningType.LESS_THAN_NINETY_PERCENT_OF_MARKET_VALUE), low)
        // three of his club's players already in a squad that allows three: even an 8x offer is refused
        val fullClub = validateBid("p1", "8000000", 1_000_000L, 15, arrayListOf(), 10, 10_000_000L, 20_000_000L,
            false, 3, 3)
        assertEquals(Pair(false, TransferWarningType.EXCEED_CLUB_LIMIT), fullClub)
        assertFalse(exceedsBudgetRule("p1", 5_300_000L, 10_000_000L, 2_000_000L, arrayListOf()))
        assertTrue(exceedsBudgetRule("p1", 5_300_001L, 10_000_000L, 2_000_000L, arrayListOf()))
    }
}
