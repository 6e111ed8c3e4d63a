/*
 * User account record whose tier checks combine three sources: the userPermissions string, the
 * flags integer checked through FlagUtils, and the perms list of permission codes. isMember and
 * isPro each return true as soon as any one source matches, and isAmateur and
 * hasAllFeaturesPermission are built on those two checks.
 */
package com.jalnetix.bundesliga.data.model

import helpers.FlagUtils
import app.enums.FeatureFlag2 as UserPermission
import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("id")
    var userId: String? = null,
    var facebookId: String? = null,
    var name: String? = null,
    var email: String? = null,
    var password: String? = null,
    var flags: Int,
    var userPermissions: String? = null,
    var notifications: Int,
    var birthday: String? = null,
    var gender: Int = 0,
    var profile: String? = null,
    var cover: String? = null,
    var proExpiry: String? = null,
    var perms: ArrayList<Int>? = null,
    var trialExpiry: String? = null,
    @SerializedName("vemail") var verificationEmail: String? = null,
    @SerializedName("enableBeta") var isBetaEnabled: Boolean = false,

    var isNewUser: Boolean = false
) : BaseModel() {
    fun isMember(): Boolean {
        // Substring test, so a value such as "12" passes both this check and the one in isPro.
        if (!userPermissions.isNullOrBlank() && userPermissions!!.contains("2")) {
            return true
        }
        return FlagUtils.isMemberFlag(flags) || hasPermission(UserPermission.STATUS_MEMBER)
    }

    fun isPro(): Boolean {
        if (!userPermissions.isNullOrBlank() && userPermissions!!.contains("1")) {
            return true
        }
        return FlagUtils.isProFlag(flags) || hasPermission(UserPermission.STATUS_PRO)
    }

    fun hasAllFeaturesPermission(): Boolean {
        return isMember() || hasPermission(UserPermission.AMATEUR_WITH_ALL_FEATURES)
    }

    /**
     * A null perms list yields false rather than throwing.
     */
    fun hasPermission(userPermission: UserPermission): Boolean {
        return perms?.contains(userPermission.flag) ?: false
    }

    /**
     * A user can be both pro and member; amateur means neither check passes.
     */
    fun isAmateur(): Boolean {
        return !isPro() && !isMember()
    }
}
