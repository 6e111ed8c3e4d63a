/*
 * Holds the offset and size of a close button, in whole numbers.
 */
package ads.overlay

class CloseButtonLayout(
    @JvmField val offsetX: Int,
    @JvmField val offsetY: Int,
    @JvmField val width: Int,
    @JvmField val height: Int
)
