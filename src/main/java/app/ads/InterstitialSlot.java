package app.ads;

/**
 * Adds no members. It lets an AdBase be passed where a InterstitialCallback is expected.
 */
class InterstitialSlot extends AdBase implements InterstitialCallback {
}
