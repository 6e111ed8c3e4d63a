package parser

import com.google.gson.Gson
import notification.NotificationPayload

object NotificationParser {
    /** Null for no JSON, JSON that does not parse, or a payload without a type. */
    fun parse(json: String?): NotificationPayload? =
        runCatching { Gson().fromJson(json, NotificationPayload::class.java) }.getOrNull()?.takeIf { it.type as String? != null }
}
