package bettingpager

import bettingitems.BettingItem
import bettingviewmodel.BettingTeam
import votes.BetVote

/** What a page of the betting pager reports: a tap on a card, and a bet on one of a match's teams. */
interface BettingPagerListener {
    fun onItemClick(betItem: BettingItem?)
    fun onVote(index: Int, team: BettingTeam, item: BetVote)
}
