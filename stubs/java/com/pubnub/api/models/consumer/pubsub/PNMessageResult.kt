// Stand-in for PubNub's PNMessageResult: a message and the channel it came on.
package com.pubnub.api.models.consumer.pubsub

import com.google.gson.JsonElement

class PNMessageResult(val channel: String, val message: JsonElement)
