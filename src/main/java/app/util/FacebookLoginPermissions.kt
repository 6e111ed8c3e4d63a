/*
 * Holds a fixed list of two read permission names and returns it.
 */
package app.util

private val readPermissions: List<String> = listOf("public_profile", "email")

fun getReadPermissions(): List<String> {
    return readPermissions
}
