package live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A player of a live matchday with his points and cards so far (also imported as vi./model./models./jk.LivePlayer).
 * Goals, assists and cards arrive under their short names (g, a, r, y, yr); the screens set them again from live events.
 */
public class LivePlayer implements Serializable {

    private String playerId;
    private String teamId;
    private String matchId;
    private String playerFirstName;
    private String playerName;
    private int playerPosition;
    private int position;
    private int playerShirtNumber;
    private int totalPointsScored;
    private boolean live;
    @SerializedName("g") private int g;
    @SerializedName("a") private int a;
    @SerializedName("r") private int r;
    @SerializedName("y") private int y;
    @SerializedName("yr") private int yr;
    /** Points shown before the last update, from which the screen animates. */
    private transient int pointsBeforeUpdate;
    private transient boolean canAnimate;

    public String getPlayerId() { return playerId; }
    public void setPlayerId(String playerId) { this.playerId = playerId; }
    public String getTeamId() { return teamId; }
    public void setTeamId(String teamId) { this.teamId = teamId; }
    public String getMatchId() { return matchId; }
    public String getPlayerFirstName() { return playerFirstName; }
    public String getPlayerName() { return playerName; }
    public int getPlayerPosition() { return playerPosition; }
    public int getPosition() { return position; }
    public int getPlayerShirtNumber() { return playerShirtNumber; }
    public int getTotalPointsScored() { return totalPointsScored; }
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
