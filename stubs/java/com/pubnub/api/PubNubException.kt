// Stand-in for PubNub's PubNubException: the error a PubNub call reports.
package com.pubnub.api

class PubNubException(message: String? = null) : Exception(message)
