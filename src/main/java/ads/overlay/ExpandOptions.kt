/*
 * Holds the useCustomClose flag; width and height are only constructor parameters.
 */
package ads.overlay

class ExpandOptions(
    width: Int,
    height: Int,
    @JvmField val useCustomClose: Boolean
)
