package responses;

import votes.BetVote;

/** Body of a BettingApiService call: the vote as it stands after the bet. */
public class BetResponse {
    private BetVote vote;

    public BetVote getVote() {
        return vote;
    }
}
