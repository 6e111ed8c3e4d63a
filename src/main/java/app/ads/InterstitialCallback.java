package app.ads;

/**
 * Marks the callback an interstitial load reports to (InterstitialSlot is one).
 */
interface InterstitialCallback {
}
