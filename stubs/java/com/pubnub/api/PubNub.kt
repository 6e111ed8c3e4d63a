// Stand-in for the PubNub client (live events; the app's PubNub service is not reachable here): only
// the members the app calls. It holds the configuration it was created with.
package com.pubnub.api

import com.pubnub.api.v2.PNConfiguration

class PubNub private constructor(val configuration: PNConfiguration) {
    companion object {
        @JvmStatic
        fun create(configuration: PNConfiguration): PubNub = PubNub(configuration)
    }
}
