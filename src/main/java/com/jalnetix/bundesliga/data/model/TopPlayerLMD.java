/*
 * Holds one ranked player's stats as a data model. The constructor fills identity, team, ranking,
 * points, goals, cards, assists and line-up status. The live flag, the animate flag and the
 * earlier point total start at false and 0, and only setters change them afterwards. Getters
 * expose each short-keyed field under a long name, while setters keep the short key in their
 * names.
 */
package com.jalnetix.bundesliga.data.model;

public class TopPlayerLMD extends BaseModel
{
    /**
     * This is not a constructor argument, so it stays false until setCanAnimate is called, and
     * isCanAnimate reads it back.
     */
    private boolean canAnimate;
    // The short field names below are the serialized keys
    private int g;
    private int id;
    private boolean isLive;

    private int s;
    private String fn;
    private int a;
    private String ip;
    private String n;
    private int p;
    private int nr;
    /**
     * This is the only numeric field without a short key. The constructor never sets it, so
     * getPointsBeforeUpdate returns 0 until setPointsBeforeUpdate runs.
     */
    private int pointsBeforeUpdate;
    private int rk;
    private int r;
    private int tid;
    private int t;
    private int y;
    private int yr;

    /**
     * The arguments come in a different order from the fields, with image and ranking first and
     * line-up status last, so callers must follow this parameter order rather than the field list.
     * The nine int arguments from playerPosition onward sit next to each other, so swapping two of
     * them still compiles.
     */
    public TopPlayerLMD(String playerImage,
            int ranking,
            int id, int teamId, String playerName,
            String playerFirstName, int playerPosition,
            int playerShirtNumber, int totalPointsScored, int goalsScored, int redCards, int yellowCards, int yellowRedCards, int playerAssists,
            int lineUpStatus)
    {
        this.ip = playerImage;
        this.rk = ranking;
        this.id = id;
        this.tid = teamId;
        this.n = playerName;
        this.fn = playerFirstName;
        this.p = playerPosition;
        this.nr = playerShirtNumber;
        this.t = totalPointsScored;
        this.g = goalsScored;
        this.r = redCards;
        this.y = yellowCards;
        this.yr = yellowRedCards;
        this.a = playerAssists;
        this.s = lineUpStatus;
    }

    public int getGoalsScored()
    {
        return this.g;
    }

    public int getLineUpStatus()
    {
        return this.s;
    }

    public int getPlayerAssists()
    {
        return this.a;
    }

    /**
     * Unlike getPlayerImage, which returns ip raw, the two name getters pass their field through
     * the inherited returnValueOrEmpty.
     */
    public String getPlayerFirstName()
    {
        return returnValueOrEmpty(this.fn);
    }

    public int getPlayerId()
    {
        return this.id;
    }

    public String getPlayerImage()
    {
        return this.ip;
    }

    public String getPlayerName()
    {
        return returnValueOrEmpty(this.n);
    }

    public int getPlayerPosition()
    {
        return this.p;
    }

    public int getPlayerShirtNumber()
    {
        return this.nr;
    }

    public int getPointsBeforeUpdate()
    {
        return this.pointsBeforeUpdate;
    }

    public int getRanking()
    {
        return this.rk;
    }

    public int getRedCards()
    {
        return this.r;
    }

    public int getTeamId()
    {
        return this.tid;
    }

    public int getTotalPointsScored()
    {
        return this.t;
    }

    public int getYellowCards()
    {
        return this.y;
    }

    public int getYellowRedCards()
    {
        return this.yr;
    }

    public boolean isCanAnimate()
    {
        return this.canAnimate;
    }

    public boolean isLive()
    {
        return this.isLive;
    }

    /**
     * Setter names follow the short fields (setA writes a) while getters use long names, so the
     * getter and setter for one value do not share a stem.
     */
    public void setA(int playerAssists)
    {
        this.a = playerAssists;
    }

    public void setCanAnimate(boolean canAnimate)
    {
        this.canAnimate = canAnimate;
    }

    public void setFn(String playerFirstName)
    {
        this.fn = playerFirstName;
    }

    public void setG(int goalsScored)
    {
        this.g = goalsScored;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setLive(boolean isLive)
    {
        this.isLive = isLive;
    }

    public void setN(String playerName)
    {
        this.n = playerName;
    }

    public void setNr(int playerShirtNumber)
    {
        this.nr = playerShirtNumber;
    }

    public void setP(int playerPosition)
    {
        this.p = playerPosition;
    }

    public void setPointsBeforeUpdate(int pointsBeforeUpdate)
    {
        this.pointsBeforeUpdate = pointsBeforeUpdate;
    }

    public void setR(int redCards)
    {
        this.r = redCards;
    }

    public void setS(int lineUpStatus)
    {
        this.s = lineUpStatus;
    }

    public void setTid(int teamId)
    {
        this.tid = teamId;
    }

    /**
     * This writes t, the field that getTotalPointsScored reads, though its name ends in Scores
     * rather than Scored, so trace it by the field.
     */
    public void setTotalPointsScores(int totalPointsScored)
    {
        this.t = totalPointsScored;
    }

    public void setY(int yellowCards)
    {
        this.y = yellowCards;
    }

    public void setYr(int yellowRedCards)
    {
        this.yr = yellowRedCards;
    }
}
