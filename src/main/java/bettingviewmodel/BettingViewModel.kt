/*
 * Keeps its own list of cards and hands the screen copies through LiveData. loadData replaces the
 * list. placeVote swaps one card for the server's answer and posts it with its index as an
 * ItemUpdate. setCurrentPage remembers the page, so a bet on that page also refreshes the selected
 * card. Every call needs an active league id and does nothing without one; a failed request is
 * swallowed and leaves the state unchanged.
 */
package bettingviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.DataManager
import bettingitems.BettingItem
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.modules.main.base.betting.repo.BettingApiService
import kotlinx.coroutines.launch
import requests.BetRequest
import votes.BetVote

/** The active league's base cards: loads them, places bets and opens a banner's sign-on target. */
class BettingViewModel : ViewModel() {
    class ItemUpdate(val item: BettingItem, val position: Int)
    class OpenLink(val url: String?)

    /**
     * Fetched from the component on each use, as is the league id below.
     */
    private val api get() = App.instance.component.get(BettingApiService::class.java)
    private val leagueId get() = getDataManager().getPrefs().getActiveLeagueId()
    private val items = MutableLiveData<List<BettingItem>>()
    private val itemUpdate = MutableLiveData<ItemUpdate>()
    private val selectedItem = MutableLiveData<BettingItem?>()
    private val openLink = MutableLiveData<OpenLink>()
    private var cards = mutableListOf<BettingItem>()
    private var currentPage = 0

    fun getItems(): LiveData<List<BettingItem>> = items
    fun getItemUpdate(): LiveData<ItemUpdate> = itemUpdate
    fun getSelectedItem(): LiveData<BettingItem?> = selectedItem
    fun getOpenLink(): LiveData<OpenLink> = openLink
    fun getDataManager(): DataManager = App.instance.getDataManager()

    fun loadData() {
        val id = leagueId ?: return
        viewModelScope.launch { runCatching { api.getBaseCards(id) }.onSuccess {
            cards = it.items.orEmpty().toMutableList()
            // A copy, so later edits to cards do not change the list already sent; null items give
            // an empty list.
            items.value = cards.toList()
        } }
    }

    fun setCurrentPage(position: Int) {
        currentPage = position
        // A page outside the list selects null.
        selectedItem.value = cards.getOrNull(position)
    }

    /** The card at [index] is replaced by the vote as the server answers it. */
    fun placeVote(index: Int, team: BettingTeam, vote: BetVote) {
        val id = leagueId ?: return
        val item = cards.getOrNull(index) ?: return
        viewModelScope.launch {
            runCatching { api.placeBetOnTeam(id, BetRequest(vote.id, team)) }.onSuccess {
                // The card keeps its kind and takes the vote from the answer.
                val updated = BettingItem(item.kind, it.vote)
                cards[index] = updated
                itemUpdate.value = ItemUpdate(updated, index)
                if (currentPage == index) selectedItem.value = updated
            }
        }
    }

    fun openSsoTarget(target: String?) {
        val id = leagueId ?: return
        viewModelScope.launch { runCatching { api.initiateSSO(target, id) }.onSuccess { openLink.value = OpenLink(it.url) } }
    }
}
