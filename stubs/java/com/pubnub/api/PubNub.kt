// Stand-in for the PubNub client (live events; the app's PubNub service is not reachable here): only
// the members the app calls. It holds the configuration it was created with and the channels it is
// subscribed to; nothing arrives from outside, a message reaches the listeners only when
// publishLocally is called on this machine.
package com.pubnub.api

import com.google.gson.JsonElement
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.v2.PNConfiguration

class PubNub private constructor(val configuration: PNConfiguration) {
    private val channels = LinkedHashSet<String>()
    private val listeners = ArrayList<SubscribeCallback>()

    val subscribedChannels: List<String>
        get() = synchronized(this) { channels.toList() }

    fun subscribe(channels: List<String>) = synchronized(this) { this.channels.addAll(channels) }

    fun unsubscribe(channels: List<String>) = synchronized(this) { this.channels.removeAll(channels.toSet()) }

    fun unsubscribeAll() = synchronized(this) { channels.clear() }

    fun addListener(listener: SubscribeCallback) = synchronized(this) { listeners.add(listener) }

    fun removeListener(listener: SubscribeCallback) = synchronized(this) { listeners.remove(listener) }

    fun destroy() = synchronized(this) {
        channels.clear()
        listeners.clear()
    }

    /** Delivers a message on a subscribed channel to the listeners (stands in for the service). */
    fun publishLocally(channel: String, message: JsonElement) {
        val targets = synchronized(this) { if (channel in channels) listeners.toList() else emptyList() }
        targets.forEach { it.message(this, PNMessageResult(channel, message)) }
    }

    companion object {
        @JvmStatic
        fun create(configuration: PNConfiguration): PubNub = PubNub(configuration)
    }
}
