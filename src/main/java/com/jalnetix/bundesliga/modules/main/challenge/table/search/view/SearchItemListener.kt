/*
 * Two callbacks from a search row: the row itself or its star.
 */
package com.jalnetix.bundesliga.modules.main.challenge.table.search.view

import com.jalnetix.bundesliga.modules.main.challenge.table.search.model.SearchItem

interface SearchItemListener {
    fun onItemClick(item: SearchItem)
    fun onFavoriteClick(item: SearchItem)
}
