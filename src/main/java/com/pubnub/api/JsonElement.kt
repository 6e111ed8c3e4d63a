/*
 * Recursively turns a JsonElement into maps, lists, numbers, booleans or strings.
 */
package com.pubnub.api


fun JsonElement.decode(): Any? {
    if (isNull()) return null

    return asMap()?.mapValues { it.value.decode() }
        ?: asList()?.map { it.decode() }
        ?: asNumber()
        ?: asBoolean()
        ?: asString()
}
