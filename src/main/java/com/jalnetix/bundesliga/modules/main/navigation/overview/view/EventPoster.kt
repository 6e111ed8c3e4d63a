package com.jalnetix.bundesliga.modules.main.navigation.overview.view

import org.greenrobot.eventbus.EventBus
import feed.NewsFeedItem

/**
 * Posts every item on the default event bus unchanged, with no filtering.
 */
object EventPoster : (NewsFeedItem) -> Unit {

    override fun invoke(newsFeedItem: NewsFeedItem) {
        EventBus.getDefault().post(newsFeedItem)
    }
}
