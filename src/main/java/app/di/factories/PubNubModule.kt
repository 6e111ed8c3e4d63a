/*
 * Builds a PubNub client from two datastore values. The user id comes from the current user, or
 * "0" when no user is stored, and the subscribe key is pubnubSubscriptionKey, read at build time.
 */
package app.di.factories

import com.jalnetix.bundesliga.data.DatastoreHelper
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.v2.PNConfiguration

class PubNubModule {

    fun providePubNub(datastoreHelper: DatastoreHelper): PubNub {
        val pubNubConfig = PNConfiguration
            .builder(UserId(datastoreHelper.currentUser?.userId ?: "0"), datastoreHelper.pubnubSubscriptionKey)
            .build()
        return PubNub.create(pubNubConfig)
    }
}
