/*
 * AdBase subclass with no members of its own that can be passed where a NativeCallback is
 * expected.
 */
package app.ads;

class NativeSlot extends AdBase implements NativeCallback  {
}
