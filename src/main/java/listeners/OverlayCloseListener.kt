/*
 * Callback with a single close method that takes no arguments.
 */
package listeners

interface OverlayCloseListener {
    fun onClose()
}
