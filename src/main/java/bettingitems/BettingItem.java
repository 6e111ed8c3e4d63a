package bettingitems;

import votes.BetVote;

/** A base card of the betting section: its kind and, for a game, the vote on it. */
public class BettingItem {
    private ItemKind kind;
    private BetVote vote;

    public BettingItem(ItemKind kind, BetVote vote) {
        this.kind = kind;
        this.vote = vote;
    }

    public ItemKind getKind() {
        return kind;
    }

    public BetVote getVote() {
        return vote;
    }
}
