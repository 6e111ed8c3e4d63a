/*
 * Carries the payload of a feed entry as one flat object: each short-key field is filled from the
 * payload, and several getters named for different feed types read the same field. For example,
 * pid backs getBuyPlayerId, getPlayerOnTmId and getSellPlayerId, and p backs getBuyPrice,
 * getSellPrice and getPlayerSummaryPoints, so callers must pick the getters that match the item's
 * type. String getters pass through returnValueOrEmpty, while numeric getters return the raw
 * value, which stays 0 when the payload omits it. The five-argument constructor fills just the
 * comment_ fields and leaves every payload field at its default.
 */
package com.jalnetix.bundesliga.data.model;

// Fields carry the short keys of the feed payload; their meaning depends on the feed item type.
public class FeedMeta extends BaseModel {
    /**
     * day is read by three getters: the match-day, manager-summary and player-summary day numbers.
     */
    private int day;
    /**
     * t is a long and serves both the match-day total points and the player-summary game time.
     */
    private long t;
    /**
     * tn backs both the invited target name and the player-summary team name.
     */
    private String tn;
    private String tid;
    private String ti;
    /**
     * a is shared by the match-day average points and the player assists.
     */
    private int a;
    private int m;
    private String uid;
    private String un;
    private String ui;
    private String pid;
    private String pln;
    /**
     * p is a long and backs the buy price, the sell price and the player-summary points alike.
     */
    private long p;
    private String bn;
    private String bid;
    private String bi;
    private String sn;
    private String sid;
    private String si;
    private String n;
    private String fn;
    private String fid;
    private String pkn;
    private String otn;
    private String oid;
    private int e;
    private int cr;
    private int cy;
    private int cyr;
    private int r1;
    private int r2;
    private int h;
    private int g;
    private int c;
    private String fi;
    private int pt;
    private int pg;
    private int pd;
    private int pm;
    private int pf;
    private String pfn;
    private String pi;
    private String ln;
    private String lid;
    private String iid;
    private String in;
    private String ii;
    private String s;
    /**
     * The comment_ fields carry a comment's text, date and author data, and each is read back
     * through its own getComment_ getter.
     */
    private String comment_comment;
    private String comment_date;
    private String comment_userId;
    private String comment_userName;
    private String comment_userProfileUrl;

    /**
     * Argument order differs from field order: the date comes first and the comment text last, so
     * swapping the two silently mislabels a comment.
     */
    public FeedMeta(String date, String userId, String userName, String profileUrl, String comment) {
        this.comment_comment = comment;
        this.comment_date = date;
        this.comment_userId = userId;
        this.comment_userName = userName;
        this.comment_userProfileUrl = profileUrl;
    }

    /**
     * Leaves all fields at their defaults; Gson can use it to build an instance before filling
     * fields by name.
     */
    public FeedMeta() {

    }


    /**
     * Buy and sell getters overlap: pid, pln and p are read here and again by the getSell and
     * getPlayerOnTm variants.
     */
    public String getBuyPlayerId() {
        return returnValueOrEmpty(pid);
    }

    public String getBuyPlayerLastName() {
        return returnValueOrEmpty(pln);
    }

    public long getBuyPrice() {
        return p;
    }

    /**
     * sn is also returned by getSellerName, and bn by getSellBuyerName, so buyer and seller names
     * come from the same fields in both directions.
     */
    public String getBuySellerName() {
        return returnValueOrEmpty(sn);
    }

    public String getBuyerId() {
        return returnValueOrEmpty(bid);
    }

    public String getBuyerName() {
        return returnValueOrEmpty(bn);
    }

    public String getBuyerPicture() {
        return returnValueOrEmpty(bi);
    }

    public String getComment_comment() {
        return returnValueOrEmpty(comment_comment);
    }

    public String getComment_date() {
        return returnValueOrEmpty(comment_date);
    }

    public String getComment_userId() {
        return returnValueOrEmpty(comment_userId);
    }

    public String getComment_userName() {
        return returnValueOrEmpty(comment_userName);
    }

    public String getComment_userProfileUrl() {
        return returnValueOrEmpty(comment_userProfileUrl);
    }

    public String getFounderId() {
        return returnValueOrEmpty(fid);
    }

    public String getFounderLeagueName() {
        return returnValueOrEmpty(ln);
    }

    public String getFounderName() {
        return returnValueOrEmpty(fn);
    }

    public String getFounderPicture() {
        return returnValueOrEmpty(fi);
    }

    public String getInvitedInviterId() {
        return returnValueOrEmpty(iid);
    }

    public String getInvitedInviterName() {
        return returnValueOrEmpty(in);
    }

    public String getInvitedInviterProfilePicture() {
        return returnValueOrEmpty(ii);
    }

    public String getInvitedTargetName() {
        return returnValueOrEmpty(tn);
    }

    /**
     * Manager-summary points are split by position: pt is the total, pg the keeper, pd defenders,
     * pm midfielders and pf forwards.
     */
    public int getManagerSummaryDayNumber() {
        return day;
    }

    public int getManagerSummaryDefendersPoints() {
        return pd;
    }

    public int getManagerSummaryForwardsPoints() {
        return pf;
    }

    public int getManagerSummaryGoalKeeperPoints() {
        return pg;
    }

    public int getManagerSummaryMidfieldersPoints() {
        return pm;
    }

    public int getManagerSummaryTotalPoints() {
        return pt;
    }

    public int getMatchDayAveragePoints() {
        return a;
    }

    public int getMatchDayMaximumPoints() {
        return m;
    }

    public int getMatchDayNumber() {
        return day;
    }

    public long getMatchDayTotalPoints() {
        return t;
    }

    public String getNews() {
        return returnValueOrEmpty(n);
    }

    public int getPlayerAssists() {
        return a;
    }

    public String getPlayerKnownName() {
        return returnValueOrEmpty(pkn);
    }

    public String getPlayerOnTmId() {
        return returnValueOrEmpty(pid);
    }

    public String getPlayerOnTmLastName() {
        return returnValueOrEmpty(pln);
    }

    public int getPlayerSummaryDayNumber() {
        return day;
    }

    public long getPlayerSummaryGameTime() {
        return t;
    }

    public int getPlayerSummaryGoalsShot() {
        return g;
    }

    /**
     * getPlayerSummaryGoalsShot reads g; r1 and r2 back the two team goal getters and are returned
     * as received.
     */
    public int getPlayerSummaryGoalsTeam1() {
        return r1;
    }

    public int getPlayerSummaryGoalsTeam2() {
        return r2;
    }

    public int getPlayerSummaryMatchType() {
        return h;
    }

    public String getPlayerSummaryOpponentTeamId() {
        return returnValueOrEmpty(oid);
    }

    public String getPlayerSummaryOpponentTeamName() {
        return returnValueOrEmpty(otn);
    }

    public long getPlayerSummaryPoints() {
        return p;
    }

    /**
     * The R, Y and YR getters read cr, cy and cyr, in that order.
     */
    public int getPlayerSummaryR() {
        return cr;
    }

    public String getPlayerSummaryTeamId() {
        return returnValueOrEmpty(tid);
    }

    public String getPlayerSummaryTeamName() {
        return returnValueOrEmpty(tn);
    }

    public int getPlayerSummaryY() {
        return cy;
    }

    public int getPlayerSummaryYR() {
        return cyr;
    }

    public String getSellBuyerName() {
        return returnValueOrEmpty(bn);
    }

    public String getSellPlayerId() {
        return returnValueOrEmpty(pid);
    }

    public String getSellPlayerLastName() {
        return returnValueOrEmpty(pln);
    }

    public long getSellPrice() {
        return p;
    }

    public String getSellerId() {
        return returnValueOrEmpty(sid);
    }

    public String getSellerName() {
        return returnValueOrEmpty(sn);
    }

    public String getSellerPicture() {
        return returnValueOrEmpty(si);
    }

    /**
     * uid and ui are shared with the user-joined-league getters below, so a status item and a join
     * item expose the same user id and picture fields.
     */
    public String getStatusMessage() {
        return returnValueOrEmpty(s);
    }

    public String getStatusMessageUserId() {
        return returnValueOrEmpty(uid);
    }

    public String getStatusMessageUserPicture() {
        return returnValueOrEmpty(ui);
    }

    public String getUserJoinedLeagueUserId() {
        return returnValueOrEmpty(uid);
    }

    public String getUserJoinedLeagueUserName() {
        return returnValueOrEmpty(un);
    }

    public String getUserJoinedLeagueUserPicture() {
        return returnValueOrEmpty(ui);
    }
}
