package votes;

/**
 * The vote of a game card: its type (0 a match to bet on, 1 a banner), the match status (0 not started), the user's
 * vote status (2 open, 3 won, 4 lost) and, for a banner, its image and sign-on target.
 */
public class BetVote {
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
}
