package votes;

import bettingviewmodel.BettingTeam;

/**
 * The vote of a game card: its type (0 a match to bet on, 1 a banner), the match status (0 not started), the user's
 * vote status (2 open, 3 won, 4 lost) and, for a banner, its image and sign-on target; for a match, its id, clubs,
 * kick-off and the team the user bet on.
 */
public class BetVote {
    private String id;
    private String team1Name;
    private String team2Name;
    private String date;
    private BettingTeam team;
    private int type;
    private int matchStatus;
    private int voteStatus;
    private String bannerImageLink;
    private String bannerSsoTarget;

    public int getType() {
        return type;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public String getBannerImageLink() {
        return bannerImageLink;
    }

    public String getBannerSsoTarget() {
        return bannerSsoTarget;
    }

    public String getId() {
        return id;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public String getDate() {
        return date;
    }

    public BettingTeam getTeam() {
        return team;
    }
}
