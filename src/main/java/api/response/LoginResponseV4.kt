/*
 * Holds a login reply parsed by Gson, mapping short JSON keys onto readable names: error code and
 * message, user, leagues, API address, app and chat tokens with expiry strings, background file,
 * and new-user flags.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.LeagueDataV4

data class LoginResponseV4(
    @SerializedName("err")
    var errorCode:Int?,

    @SerializedName("errMsg")
    val errorMessage:String?,

    @SerializedName("u")
    val user:UserV4?,

    @SerializedName("srvl")
    val leagues: ArrayList<LeagueDataV4>?=null,

    @SerializedName("apiurl")
    val apiUrl:String?=null,

    @SerializedName("srv")
    val services: List<Any>?=null,

    @SerializedName("tkn")
    val appToken:String?=null,

    @SerializedName("tknex")
    val appTokenExp:String?=null,

    @SerializedName("chttkn")
    val chatToken:String?=null,

    @SerializedName("chtknex")
    val chatTokenExp:String?=null,

    @SerializedName("isnu")
    val isNewUser: Boolean?=null,

    @SerializedName("fb")
    val backgroundFileUrl:String?,

    @SerializedName("isnr")
    val isNewlyRegistered:Boolean?=null
)
