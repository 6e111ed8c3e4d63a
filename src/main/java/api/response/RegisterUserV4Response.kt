/*
 * Holds a registration reply parsed by Gson, using the login reply's keys for error, user,
 * services, tokens and flags, but without leagues, API address or the newly-registered flag.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class RegisterUserV4Response(
    @SerializedName("err")
    var errorCode:Int?,

    @SerializedName("errMsg")
    val errorMessage:String?,

    @SerializedName("u")
    val user: UserV4,

    @SerializedName("srv")
    val services: ArrayList<Any>?,

    @SerializedName("tkn")
    val appToken:String?,

    @SerializedName("tknex")
    val appTokenExp:String?,

    @SerializedName("chttkn")
    val chatToken:String?=null,

    @SerializedName("chtknex")
    val chatTokenExp:String?=null,

    @SerializedName("isnu")
    val isNewUser: Boolean?=null,

    @SerializedName("fb")
    val backgroundFileUrl:String?
)
