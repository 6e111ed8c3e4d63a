package com.jalnetix.bundesliga.data

import api.response.CacheItemDescriptorData
import api.response.UserV4
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

/**
 * JSON and constant helpers that DatastoreHelper uses to keep objects as preference strings.
 */

const val MILLIS_IN_DAY = 24L * 60 * 60 * 1000

/** Index of the home tab among the main tabs (the tab saved by saveSelectedMainTab). */
const val TAB_HOME = 0

/** The build flavour: this build is neither the debug build nor the public store release. */
object BuildFlavorUtil {
    const val isDebug = false
    const val isPublicRelease = false
}

/** Reads a stored JSON string back into [T]; null when nothing is stored or the text is no such JSON. */
inline fun <reified T> String?.fromJson(): T? =
    if (this.isNullOrBlank()) null
    else try {
        Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
    } catch (e: JsonParseException) {
        null
    }

fun Any.toJson(): String? = Gson().toJson(this)

/** The stored user; "null" (what a missing key turns into) and "" read as no user. */
fun String.convertToUserV4(): UserV4? = fromJson<UserV4>()

/** The stored cache descriptors (saveCachedImages) as image name to its last update timestamp. */
fun String.mapToCachedThings(): LinkedHashMap<String, String> =
    fromJson<ArrayList<CacheItemDescriptorData>>().orEmpty()
        .associateTo(LinkedHashMap()) { it.name to it.timestamp }
