/*
 * Tests SubscriptionsViewModel against a BackendStandIn started for each test instance, reached
 * through the BackendApiModule.API_URL_PROPERTY system property. The test signs up, sets a flag on
 * one product entry, initialises billing and starts an upgrade. awaitValue then polls the view
 * model's LiveData, running the Robolectric main looper between checks.
 */
package com.jalnetix.bundesliga

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.di.factories.BackendApiModule
import com.jalnetix.bundesliga.modules.payment.PurchaseState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStandIn
import subscriptions.SubscriptionsViewModel

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SubscriptionsViewModelTest {
    /**
     * Started when JUnit builds the test instance, so each test gets its own server; stop() shuts
     * it down.
     */
    private val standIn = BackendStandIn(0).start()

    @After
    fun stop() {
        // The property is JVM-wide, so it is cleared before the server stops; otherwise later
        // tests in the same JVM would still point at this server.
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    /**
     * Polls for up to ten seconds. Each round runs the pending main-looper tasks so posted
     * LiveData updates land, returns the first non-null value, or sleeps 10 ms; a null value
     * counts as not yet arrived.
     */
    private fun <T> awaitValue(data: LiveData<T>): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            data.value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value arrived")
    }

    /** A holder of the yearly pro ticket is offered the yearly member ticket; with no store purchase to change, the upgrade fails. */
    @Test
    fun upgradeOffersTheMemberTicketOfTheHeldIntervalAndNeedsAPurchase() {
        // Set inside the test, before signUpAndLogIn and the view model make any request.
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
        signUpAndLogIn("Pia")
        standIn.products[3].addProperty("act", true)
        val viewModel = SubscriptionsViewModel()
        viewModel.initBillingClient()
        assertEquals("kickbase_member_1year", awaitValue(viewModel.getProductLiveData())!!.productData.productId)

        viewModel.upgradeSubscription(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        assertEquals(PurchaseState.FAIL, awaitValue(viewModel.purchaseStateLiveData))
    }
}
