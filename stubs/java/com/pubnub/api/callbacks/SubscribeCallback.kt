// Stand-in for PubNub's SubscribeCallback: the listener a client hands status changes and messages to.
package com.pubnub.api.callbacks

import com.pubnub.api.PubNub
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult

abstract class SubscribeCallback {
    abstract fun status(pubnub: PubNub, pnStatus: PNStatus)

    abstract fun message(pubnub: PubNub, pnMessageResult: PNMessageResult)
}
