package app.events

import androidx.core.app.NotificationManagerCompat
import api.response.UserV4
import com.clevertap.android.sdk.CleverTapAPI
import com.jalnetix.bundesliga.App

fun isNotificationsEnabled() : Boolean{
    //for push notifications (Android) this is used to get the information, if notifications are enabled or not
    val notificationManager =
        NotificationManagerCompat.from(App.instance)
    return notificationManager.areNotificationsEnabled()
}
fun setUserProperty(flag:String, flagValue:Any?){


        val profileUpdate: MutableMap<String, Any?> = HashMap()
        profileUpdate[flag] = flagValue
        CleverTapAPI.getDefaultInstance(App.instance)?.pushProfile(profileUpdate)

}
/**
 * Nothing is sent when no default CleverTap instance exists.
 */
fun trackEvent(eventName:String) =
    CleverTapAPI.getDefaultInstance(App.instance)?.pushEvent(eventName)

fun trackEventWithProperties(eventName: String, eventProperties: HashMap<String,Any>?=null){
    // falls back to a plain event when there are no properties or no CleverTap instance
    eventProperties?.let {
        CleverTapAPI.getDefaultInstance(App.instance)?.pushEvent(eventName, it)
    } ?: run {
        trackEvent(eventName)
        }

}

/**
 * A null user sends nothing. The local map shadows the parameter, while name, userId and email
 * come from the receiver.
 */
fun setUserProfile(user:UserV4?){
   user?.apply {
       val user = HashMap<String, Any?>()
       user.put("Name",name)
       user.put("Identity", userId)
       user.put("Email", email)
       // Records the permission state at the moment of this call, not any later change.
       user.put("MSG-push",isNotificationsEnabled())

       CleverTapAPI.getDefaultInstance(App.instance)?.onUserLogin(user)
   }
}
