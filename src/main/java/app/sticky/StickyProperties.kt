/*
 * Holds the mutable settings for a sticky ad: threshold, width, height, position and mode, with
 * defaults of 50 and "auto" for the non-size fields. Equality and hashing cover all five fields,
 * so two instances with equal values compare equal.
 */
package app.sticky

/**
 * Sticky properties.
 *
 * @param width     the width
 * @param height    the height
 */
internal class StickyProperties(width: Int, height: Int) {

    var threshold: Int = 50
    var width: Int = width
    var height: Int = height
    var position: String = "auto"

    var stickyMode: String = "auto"


    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is StickyProperties)
            return false

        if (threshold != other.threshold)
            return false
        if (width != other.width)
            return false
        if (height != other.height)
            return false
        if (position != other.position)
            return false
        if (stickyMode != other.stickyMode)
            return false

        return true
    }

    /**
     * Combines the same five fields that equals compares, using a multiplier of 31. Because all of
     * them are var, changing one after the object is used as a hash key changes its hash.
     */
    override fun hashCode(): Int {
        var result = threshold.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + stickyMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "StickyProperties(threshold=$threshold, width=$width, height=$height, position=$position, stickyMode=$stickyMode)"
    }


}
