/*
 * Models a user account read through Gson and works out its tier from two sources: the
 * userPermissions string and the integer perms list. The pro and member checks each pass if either
 * source marks the tier. Amateur means neither check passes, and the all-features check builds on
 * the member check.
 */
package api.response

import app.enums.FeatureFlag2
import com.google.gson.annotations.SerializedName

data class UserV4(
    @SerializedName("id") var userId: String? = null,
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
    @SerializedName("trd") var trialDuration: Int?,
    @SerializedName("sfb") var trialStartBackgroundUrl: String?,
    @SerializedName("efb") var trialExpiredBackgroundUrl: String?,
    @SerializedName("isnu") var isNewUser: Boolean? = false
) {
    fun hasAllFeaturesPermission(): Boolean = isMember() || hasPermission(FeatureFlag2.AMATEUR_WITH_ALL_FEATURES)

    /**
     * A null perms list gives false rather than throwing; the match is on the flag's integer
     * value.
     */
    fun hasPermission(userPermission: FeatureFlag2): Boolean = perms?.contains(userPermission.flag) ?: false

    fun isAmateur(): Boolean = !isPro() && !isMember()

    /**
     * This is a substring test, so userPermissions "12" contains both "1" and "2". isPro and
     * isMember then both return true, and isAmateur returns false.
     */
    fun isMember(): Boolean {
        return !userPermissions.isNullOrBlank() && userPermissions!!.contains("2") ||
                hasPermission(FeatureFlag2.STATUS_MEMBER)
    }

    fun isPro(): Boolean {
        return (!userPermissions.isNullOrBlank() && userPermissions!!.contains("1")) ||
                hasPermission(FeatureFlag2.STATUS_PRO)
    }
}
