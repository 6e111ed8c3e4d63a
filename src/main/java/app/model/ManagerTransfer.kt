package app.model

import com.google.gson.annotations.SerializedName

/**
 * ManagerTransfer is the model object for transaction details of a manager's team
 */
data class ManagerTransfer (
    @SerializedName("pi")
    val id: String?,

    @SerializedName("pn")
    val name: String?,

    @SerializedName("tid")
    val teamId: String?,

    @SerializedName("tty")
    val transferType: Int,

    @SerializedName("othnm")
    val otherUserName: String?,

    @SerializedName("trp")
    val transferPrice: Long,

    @SerializedName("dt")
    val eventDate: String?
)
