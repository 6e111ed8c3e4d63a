// Stand-in for PubNub's UserId: the id under which the client connects.
package com.pubnub.api

data class UserId(val value: String)
