package app.ads;

/**
 * Marks the callback a generic ad load reports to (ControllerSlot is one).
 */
interface GenericAdCallback {
}
