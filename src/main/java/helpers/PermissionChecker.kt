package helpers

import app.enums.FeatureFlag2

/** Membership read from a manager's permission numbers, as the user's own (member before pro). */
object PermissionChecker {
    fun isMember(perms: Array<Int?>?): Boolean = perms?.contains(FeatureFlag2.STATUS_MEMBER.flag) == true

    fun isPro(perms: Array<Int?>?): Boolean = perms?.contains(FeatureFlag2.STATUS_PRO.flag) == true

    fun isAmateur(perms: Array<Int?>?): Boolean = !isPro(perms) && !isMember(perms)
}
