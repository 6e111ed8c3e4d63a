package helpers

/**
 * Reads the membership bits of a user's `flags` number. The bits follow the digits of the user's
 * permissions text, where "1" stands for pro and "2" for member.
 */
object FlagUtils {
    private const val FLAG_PRO = 1
    private const val FLAG_MEMBER = 2

    fun isProFlag(flags: Int): Boolean = flags and FLAG_PRO != 0

    fun isMemberFlag(flags: Int): Boolean = flags and FLAG_MEMBER != 0
}
