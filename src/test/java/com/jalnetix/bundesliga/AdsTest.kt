/*
 * Robolectric tests of single ad components. They cover the TCF v2 consent reader, fed through the
 * default shared preferences; the countdown text; reporting of ad expiry; the RTB loader's routing
 * of a won bid to its bidder; the signal-collection timeout; the banner network helper's app id
 * and placement bookkeeping; and the banner row showing a loaded ad. The consent tests write IAB
 * keys with storeTcf and read the results from TcfV2ConsentReader itself rather than from the
 * reader instance.
 */
package com.jalnetix.bundesliga

import ad.sdk.ExpirationTimeoutUtil
import ads.BannerAdViewHolder
import ads.callbacks.TimeoutResultHandler
import app.ads.rtb.RtbResponse
import app.dsp.DspBannerAd
import app.rtb.AdRequestListener
import app.rtb.BannerAdLoader
import app.timing.TaskResult
import com.taltator.addapptr.internal.ad.networkhelpers.BluestackHelper
import com.rtb.sdk.RTBBannerView
import com.rtb.sdk.protocols.RTBBidderExtraInfo
import com.rtb.sdk.protocols.RTBDSPBannerDelegate
import ads.consent.TcfV2ConsentReader
import ads.countdown.TimerCountdownView
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import signals.SignalCollector
import tracking.InternalActionTracker

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Writes to the app's default preferences file, the file the consent reader is given. commit
     * writes synchronously, so the keys are in place before loadConsent runs.
     */
    private fun storeTcf(vararg pairs: Pair<String, String>) {
        val editor = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE).edit()
        pairs.forEach { (k, v) -> editor.putString(k, v) }
        editor.commit()
    }

    /** A string of '0' with '1' at the given 1-based positions. */
    private fun bits(length: Int, vararg set: Int) = CharArray(length) { if (it + 1 in set) '1' else '0' }.concatToString()

    @Test
    fun tcfConsentNeedsVendorAndPurposes1_7_10() {
        // Vendor 377 is set in a 400-character string, and purposes 1, 7 and 10 give 1000001001.
        // Special feature 1 is set, and this test ties it to location consent.
        storeTcf(
            "IABTCF_TCString" to "CP-test",
            "IABTCF_VendorConsents" to bits(400, 377),
            "IABTCF_PurposeConsents" to bits(10, 1, 7, 10),
            "IABTCF_SpecialFeaturesOptIns" to bits(2, 1)
        )
        val reader = TcfV2ConsentReader()
        reader.loadConsent(context)
        assertEquals("CP-test", reader.tcfString)
        // hasAdConsent and hasLocationConsent are read on the class; only tcfString belongs to the
        // reader instance.
        assertEquals(true, TcfV2ConsentReader.hasAdConsent)
        assertEquals(true, TcfV2ConsentReader.hasLocationConsent)

        // purpose 7 missing, and no legitimate interest to stand in for it
        storeTcf("IABTCF_PurposeConsents" to bits(10, 1, 10))
        // Only the purpose key was overwritten, so the vendor and special-feature keys still hold.
        // Both results turn false, so location consent also fails when ad consent does, even with
        // special feature 1 opted in.
        reader.loadConsent(context)
        assertEquals(false, TcfV2ConsentReader.hasAdConsent)
        assertEquals(false, TcfV2ConsentReader.hasLocationConsent)
    }

    @Test
    fun tcfLegitimateInterestStandsInForPurposeConsent() {
        // Vendor 377 is the last character of a 377-character string, the highest position the
        // reader must still read. Purpose consent covers only 1; purposes 7 and 10 come from
        // legitimate interest, where vendor 377 is also set.
        storeTcf(
            "IABTCF_TCString" to "CP-test",
            "IABTCF_VendorConsents" to bits(377, 377),
            "IABTCF_PurposeConsents" to bits(10, 1),
            "IABTCF_VendorLegitimateInterests" to bits(377, 377),
            "IABTCF_PurposeLegitimateInterests" to bits(10, 7, 10)
        )
        TcfV2ConsentReader().loadConsent(context)
        assertEquals(true, TcfV2ConsentReader.hasAdConsent)
        // no special feature opt-in stored: location stays refused
        assertEquals(false, TcfV2ConsentReader.hasLocationConsent)
    }

    @Test
    fun noTcfStringLeavesConsentUnknown() {
        // Clearing the whole file also removes the TC string, so both results stay null, meaning
        // unknown, rather than false.
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE).edit().clear().commit()
        val reader = TcfV2ConsentReader()
        reader.loadConsent(context)
        assertNull(reader.tcfString)
        assertNull(TcfV2ConsentReader.hasAdConsent)
    }

    @Test
    fun vendorIdBeyondTheStoredStringIsNoConsent() {
        // vendor consents too short to hold vendor 377
        storeTcf(
            "IABTCF_TCString" to "CP-test",
            "IABTCF_VendorConsents" to "1".repeat(376),
            "IABTCF_PurposeConsents" to bits(10, 1, 7, 10)
        )
        // With 376 characters vendor 377 has no position at all; this reads as refused without an
        // error, even though purposes 1, 7 and 10 are granted.
        TcfV2ConsentReader().loadConsent(context)
        // The !! also checks that the result was set, not left unknown.
        assertFalse(TcfV2ConsentReader.hasAdConsent!!)
    }

    @Test
    fun timerCountdownShowsRoundedUpMinutesAndSeconds() {
        val view = TimerCountdownView(context)
        // 02:06 is 126 s, one second more than the 125 000 ms passed. The next call expects 00:01
        // for the 800 ms between its two arguments.
        view.onTick(0, 125_000)
        assertEquals("02:06", view.timerText!!.text.toString())
        view.onTick(4_200, 5_000)
        assertEquals("00:01", view.timerText!!.text.toString())
        assertEquals(android.view.View.VISIBLE, view.timerContainer!!.visibility)
    }

    @Test
    fun expiredAdIsReportedOnceAsFinalFailure501() {
        // Each failure the tracker reports to its listener is recorded as a pair of error code and
        // final flag.
        val failures = mutableListOf<Pair<Int, Boolean>>()
        val tracker = InternalActionTracker(object : InternalActionTracker.Listener {
            override fun onAdLoadingFailed(manager: manager.AdManager, message: String, errorCode: Int, isFinal: Boolean) {
                failures += errorCode to isFinal
            }
        })
        val adManager = manager.AdManager(context, "auid-1", tracker)
        val expiry = ExpirationTimeoutUtil.createExpirationRunnable(tracker, adManager)
        // The first run reports code 501 as final and disables the tracker. The second run adds
        // nothing, which the one-element list checks.
        expiry.run()
        // the final failure ends the ad: a second expiry reports nothing
        expiry.run()
        assertEquals(listOf(501 to true), failures)
        assertFalse(tracker.enabled)
    }

    /**
     * The win URL holds the auction price macro twice; the test expects both to be replaced with
     * the bid price 1.5.
     */
    private fun response(bidder: String?) = RtbResponse(7, "<creative/>", 320, 50, null, 1.5f, bidder, 0,
        "https://win.example/imp?price=\${AUCTION_PRICE}&again=\${AUCTION_PRICE}", "https://click.example", null, null)

    @Test
    fun wonBidIsRenderedByTheMatchingBidderWithThePriceInTheWinUrl() {
        val loaded = mutableListOf<String>()
        val loader = BannerAdLoader(object : RTBBannerView.LoaderDelegate {
            override fun onAdLoaded(response: RtbResponse, networkName: String) { loaded += networkName }
            override fun onAdFailed(error: String, networkName: String) {}
            override fun onAdOpened(networkName: String) {}
            override fun onAdClosed(networkName: String) {}
            override fun onAdLeftApplication(networkName: String) {}
        })
        val rendered = mutableListOf<Pair<String, String?>>()
        val dsp = object : DspBannerAd {
            override fun getBidderName() = "dspA"
            override fun renderCreative(creative: String, extraInfo: RTBBidderExtraInfo) { rendered += creative to extraInfo.winUrl }
            override fun getBannerView() = android.view.View(context)
            override fun setAdDelegate(delegate: RTBDSPBannerDelegate) {}
            override fun setBannerSize(size: android.util.Size) {}
        }
        // Only bidders in pendingBidders can render a won bid; here that is dspA alone.
        loader.pendingBidders = mutableListOf(dsp)
        val listener = AdRequestListener(loader)

        // The bidder name matches dspA, so the creative and the filled win URL go to its
        // renderCreative, not to the loader delegate.
        listener.onSuccess(response("dspA"))
        // no pending bidder won: the response goes to the delegate under the SDK's own name
        listener.onSuccess(response("other"))
        // Runs whatever the listener posted to the main looper, so both answers are recorded
        // before the assertions.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("<creative/>" to "https://win.example/imp?price=1.5&again=1.5"), rendered)
        assertEquals(listOf("Northwind"), loaded)
    }

    @Test
    fun signalTimeoutIsReportedAsAnErrorBeforeTheCallbackRuns() {
        val collector = SignalCollector()
        var errorsSeen: List<String?> = emptyList()
        // The handler is called directly with TIME_OUT. The callback's error list must hold
        // exactly the one timeout message.
        TimeoutResultHandler({ _, errors -> errorsSeen = errors.toList() }, collector).invoke(TaskResult.TIME_OUT)
        assertEquals(listOf("Remaining tasks timed out."), errorsSeen)
    }

    @Test
    fun bannerNetworkKeepsOneAppIdAndEachPlacementOnce() {
        assertTrue(BluestackHelper.initialize(context, "app-1"))
        // Initializing again with the same app id still succeeds; a different app id is refused
        // once one has been set.
        assertTrue(BluestackHelper.initialize(context, "app-1"))
        assertFalse(BluestackHelper.initialize(context, "app-2"))

        assertTrue(BluestackHelper.addPlacementIdInUse("p-1"))
        // A placement id can be in use only once, until it is removed; after removal it can be
        // added again.
        assertFalse(BluestackHelper.addPlacementIdInUse("p-1"))
        BluestackHelper.removePlacementIdInUse("p-1")
        assertTrue(BluestackHelper.addPlacementIdInUse("p-1"))
    }

    @Test
    fun bannerRowShowsTheAdOnceItLoads() {
        val binding = app.ui.binding.BannerAdBinding.inflate(android.view.LayoutInflater.from(context), null, false)
        // The container starts hidden, so the later check shows that loading the ad made it
        // visible.
        binding.adBannerContainer.visibility = android.view.View.GONE
        val adView = com.google.android.gms.ads.AdView(context)
        BannerAdViewHolder(binding).setAdView(adView)
        adView.loadAd(com.google.android.gms.ads.AdRequest.Builder().build())
        // Advances the main looper by a second, so the ad load's callbacks run before the checks.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(android.view.View.VISIBLE, binding.adBannerContainer.visibility)
        // The container must hold the ad view and nothing else.
        assertEquals(listOf<android.view.View>(adView), (0 until binding.adBannerContainer.childCount).map(binding.adBannerContainer::getChildAt))
    }
}
