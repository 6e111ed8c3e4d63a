// Stand-in for PubNub's PNConfiguration: the user id and subscribe key a client is created with, made
// through builder(userId, subscribeKey).build().
package com.pubnub.api.v2

import com.pubnub.api.UserId

class PNConfiguration private constructor(val userId: UserId, val subscribeKey: String) {
    class Builder(private val userId: UserId, private val subscribeKey: String) {
        fun build(): PNConfiguration = PNConfiguration(userId, subscribeKey)
    }

    companion object {
        @JvmStatic
        fun builder(userId: UserId, subscribeKey: String): Builder = Builder(userId, subscribeKey)
    }
}
