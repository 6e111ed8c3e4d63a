package app.ads;

/**
 * Marks the callback a native ad load reports to (NativeSlot is one).
 */
interface NativeCallback {
}
