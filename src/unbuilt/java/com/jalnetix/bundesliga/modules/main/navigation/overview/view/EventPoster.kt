package com.jalnetix.bundesliga.modules.main.navigation.overview.view

import org.greenrobot.eventbus.EventBus
import events.NewsFeedItem

/**
 * Passes every item to EventBus.getDefault().post unchanged, with no filtering.
 */
object EventPoster : (NewsFeedItem) -> Unit {

    override fun invoke(newsFeedItem: NewsFeedItem) {
        EventBus.getDefault().post(newsFeedItem)
    }
}
