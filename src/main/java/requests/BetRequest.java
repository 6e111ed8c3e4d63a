package requests;

import bettingviewmodel.BettingTeam;

/** Body of a BettingApiService call: the match voted on and the team bet on. */
public class BetRequest {
    private final String id;
    private final BettingTeam team;

    public BetRequest(String id, BettingTeam team) {
        this.id = id;
        this.team = team;
    }
}
