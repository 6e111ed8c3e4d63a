/*
 * Close button positions; toString returns the label, such as "top-right".
 */
package ads.overlay

enum class ClosePosition(@JvmField val label: String) {
    TOP_RIGHT("top-right");

    override fun toString(): String {
        return label
    }
}
