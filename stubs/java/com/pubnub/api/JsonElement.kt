// Stand-in for PubNub's JsonElement (the SDK is not served here): the views of a JSON value that decode() reads.
package com.pubnub.api

interface JsonElement {
    fun isNull(): Boolean
    fun asMap(): Map<String, JsonElement>?
    fun asList(): List<JsonElement>?
    fun asNumber(): Number?
    fun asBoolean(): Boolean?
    fun asString(): String?
}
