package config

import app.activity2.getReadPermissions

object FacebookPermissions {
    val FACEBOOK_PERMISSIONS = getReadPermissions().toTypedArray()
}
