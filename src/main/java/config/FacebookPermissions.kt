/*
 * Holds the Facebook read permissions as an array, built once when the object loads.
 */
package config

import app.util.getReadPermissions

object FacebookPermissions {
    val FACEBOOK_PERMISSIONS = getReadPermissions().toTypedArray()
}
