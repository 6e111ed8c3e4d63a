/*
 * Holds the default league version number, 1, as a compile-time constant.
 */
package constants

object Constants {
    const val DEFAULT_LEAGUE_VERSION = 1
}
