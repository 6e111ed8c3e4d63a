/*
 * Callback with a single dismissal method that takes no arguments.
 */
package listener

interface ProAccountExpiredListener {
    fun onDismiss()
}
