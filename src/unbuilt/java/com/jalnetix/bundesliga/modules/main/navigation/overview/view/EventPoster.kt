package com.jalnetix.bundesliga.modules.main.navigation.overview.view

import b20.c
import events.NewsFeedItem

/**
 * Passes every item to c.c().l unchanged, with no filtering.
 */
object EventPoster : (NewsFeedItem) -> Unit {

    override fun invoke(newsFeedItem: NewsFeedItem) {
        c.c().l(newsFeedItem)
    }
}
