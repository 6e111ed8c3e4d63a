/*
 * Null-tolerant, case-insensitive string comparison; a null first argument always gives false.
 */
package app.util

object StringMatcher {

    fun equalsIgnoreCase(first: String?, second: String?): Boolean {
        return first?.equals(second, true) == true
    }
}
