/*
 * Holds the text for a dialog: its title, message and two button labels.
 */
package ads.overlay

class DialogContent(
    @JvmField val title: String,
    @JvmField val message: String,
    @JvmField val oKButtonLabel: String,
    @JvmField val cancelButtonLabel: String
)
