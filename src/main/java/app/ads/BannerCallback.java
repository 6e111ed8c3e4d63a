package app.ads;

/**
 * Marks the callback a banner load reports to (BannerSlot is one).
 */
interface BannerCallback {
}
