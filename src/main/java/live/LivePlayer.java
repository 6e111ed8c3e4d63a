/*
 * Holds one live player's data as a Serializable bean of plain fields, each with a getter and
 * usually a setter. Fields without @SerializedName, such as matchId, position, totalPointsScored
 * and live, fall back to Gson's field naming policy, which by default uses the field name itself.
 * Both Gson by default and Java serialization skip the two transient fields, so after either kind
 * of deserialization they hold 0 and false until their setters run. No method does more than read
 * or write one field.
 */
package live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A player of a live matchday with his points and cards so far. Ids, names, position, shirt number, goals, assists
 * and cards arrive under their short names (id, tid, n, fn, p, nr, g, a, r, y, yr); the screens set the counts again
 * from live events.
 */
public class LivePlayer implements Serializable {

    @SerializedName("id") private int playerId;
    @SerializedName("tid") private int teamId;
    /**
     * This class has no setter for matchId, so its value comes from deserialization.
     */
    private String matchId;
    @SerializedName("fn") private String playerFirstName;
    @SerializedName("n") private String playerName;
    @SerializedName("p") private int playerPosition;
    /**
     * Not bound to "p", which fills playerPosition; with no setter here, it is set only under its
     * own field name.
     */
    private int position;
    @SerializedName("nr") private int playerShirtNumber;
    private int totalPointsScored;
    private boolean live;
    /**
     * These five short fields are read through getters with longer names, such as getGoalsScored
     * for g, but written through setters named after the fields.
     */
    @SerializedName("g") private int g;
    @SerializedName("a") private int a;
    @SerializedName("r") private int r;
    @SerializedName("y") private int y;
    @SerializedName("yr") private int yr;
    /** Points shown before the last update, from which the screen animates. */
    private transient int pointsBeforeUpdate;
    /**
     * Being transient, this resets to false on every deserialization, like pointsBeforeUpdate.
     */
    private transient boolean canAnimate;

    public int getPlayerId() { return playerId; }
    public void setPlayerId(int playerId) { this.playerId = playerId; }
    public int getTeamId() { return teamId; }
    public void setTeamId(int teamId) { this.teamId = teamId; }
    public String getMatchId() { return matchId; }
    public String getPlayerFirstName() { return playerFirstName; }
    public void setPlayerFirstName(String firstName) { this.playerFirstName = firstName; }
    public String getPlayerName() { return playerName; }
    public void setPlayerName(String name) { this.playerName = name; }
    public int getPlayerPosition() { return playerPosition; }
    public void setPlayerPosition(int position) { this.playerPosition = position; }
    public int getPosition() { return position; }
    public int getPlayerShirtNumber() { return playerShirtNumber; }
    public void setPlayerShirtNumber(int number) { this.playerShirtNumber = number; }
    public int getTotalPointsScored() { return totalPointsScored; }
    /**
     * Writes the totalPointsScored field that getTotalPointsScored returns.
     */
    public void setTotalPointsScores(int points) { this.totalPointsScored = points; }
    public boolean isLive() { return live; }
    public void setLive(boolean live) { this.live = live; }
    public int getGoalsScored() { return g; }
    public void setG(int goals) { this.g = goals; }
    public int getPlayerAssists() { return a; }
    public void setA(int assists) { this.a = assists; }
    public int getRedCards() { return r; }
    public void setR(int redCards) { this.r = redCards; }
    public int getYellowCards() { return y; }
    public void setY(int yellowCards) { this.y = yellowCards; }
    public int getYellowRedCards() { return yr; }
    public void setYr(int yellowRedCards) { this.yr = yellowRedCards; }
    public int getPointsBeforeUpdate() { return pointsBeforeUpdate; }
    public void setPointsBeforeUpdate(int points) { this.pointsBeforeUpdate = points; }
    public boolean getCanAnimate() { return canAnimate; }
    public void setCanAnimate(boolean canAnimate) { this.canAnimate = canAnimate; }
}
