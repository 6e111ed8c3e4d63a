/*
 * Holds one league in two forms: as Gson reads it from the backend's JSON, and as Android parcels
 * carry it between screens. The annotated fields map the backend's short keys, and the other
 * fields are read under their own names. The parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, and CREATOR is how Android rebuilds the object from that
 * stream. A few getters derive values: the gameplay mode from the raw gm code, and the challenge
 * checks from challengeId and challengeType.
 */
package com.jalnetix.bundesliga.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalnetix.bundesliga.common.constants.enums.GameplayMode;

import app.enums.RankingCriterion;

/**
 * A league the user plays in, as the league lists, invitations and searches send it, and as the
 * league screens hand it to each other (parcel key "ld"). Getters return the raw fields, so any
 * text may be null.
 */
public class LeagueData extends BaseModel implements Parcelable {

    @SerializedName("id")
    private String leagueId;
    private String competitionId;
    private String name;
    @SerializedName("ch")
    private String challengeId;
    @SerializedName("cht")
    private Integer challengeType;
    /**
     * The raw game mode code, 1, 2 or 3 for the modes of GameplayMode; it stays 0 when the JSON
     * has no gm.
     */
    private int gm;
    private String creator;
    private String creatorId;
    @SerializedName("creation")
    private String creationString;
    @SerializedName("btlg")
    private boolean isBetaLeague;
    private boolean pub;
    @SerializedName("pl")
    private Integer playerCapLimit;
    @SerializedName("amd")
    private boolean isDisabledBonusMoneyForAchievements;
    @SerializedName("mpst")
    private Integer maxPlayersFromSameTeam;
    private int version;
    @SerializedName("au")
    private int activeUsers;
    private String coverImage;
    private GetLeagueMeResponse moreInfo;

    public LeagueData() {
    }

    /**
     * Only the ids are set and the other fields keep their defaults, so gm stays 0 and
     * getGameplayMode returns null.
     */
    public LeagueData(String leagueId, String competitionId) {
        this.leagueId = leagueId;
        this.competitionId = competitionId;
    }

    public LeagueData(String leagueId, String competitionId, String name) {
        this(leagueId, competitionId);
        this.name = name;
    }

    /**
     * Must read the same fields in the same order as writeToParcel; a field added to one and not
     * the other shifts every later read.
     */
    protected LeagueData(Parcel in) {
        leagueId = in.readString();
        competitionId = in.readString();
        name = in.readString();
        challengeId = in.readString();
        // Boxed numbers go through readValue, so a null written by writeValue comes back as null
        // instead of 0.
        challengeType = (Integer) in.readValue(Integer.class.getClassLoader());
        gm = in.readInt();
        creator = in.readString();
        creatorId = in.readString();
        creationString = in.readString();
        // Booleans travel as the ints 1 or 0.
        isBetaLeague = in.readInt() != 0;
        pub = in.readInt() != 0;
        playerCapLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        maxPlayersFromSameTeam = (Integer) in.readValue(Integer.class.getClassLoader());
        isDisabledBonusMoneyForAchievements = in.readInt() != 0;
        version = in.readInt();
        activeUsers = in.readInt();
        coverImage = in.readString();
        // moreInfo travels as a Java serialized object at the end of the stream.
        moreInfo = (GetLeagueMeResponse) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(leagueId);
        dest.writeString(competitionId);
        dest.writeString(name);
        dest.writeString(challengeId);
        dest.writeValue(challengeType);
        dest.writeInt(gm);
        dest.writeString(creator);
        dest.writeString(creatorId);
        dest.writeString(creationString);
        dest.writeInt(isBetaLeague ? 1 : 0);
        dest.writeInt(pub ? 1 : 0);
        dest.writeValue(playerCapLimit);
        dest.writeValue(maxPlayersFromSameTeam);
        dest.writeInt(isDisabledBonusMoneyForAchievements ? 1 : 0);
        dest.writeInt(version);
        dest.writeInt(activeUsers);
        dest.writeString(coverImage);
        dest.writeSerializable(moreInfo);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel when it rebuilds a LeagueData from a bundle or an intent
     * extra, and newArray for parcelled arrays.
     */
    public static final Creator<LeagueData> CREATOR = new Creator<LeagueData>() {
        @Override
        public LeagueData createFromParcel(Parcel in) {
            return new LeagueData(in);
        }

        @Override
        public LeagueData[] newArray(int size) {
            return new LeagueData[size];
        }
    };

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public String getName() {
        return name;
    }

    /**
     * The newer screens call the name leagueName; it is the same value as getName.
     */
    public String getLeagueName() {
        return name;
    }

    /**
     * Writes the same field that getName and getLeagueName read.
     */
    public void setLeagueName(String leagueName) {
        this.name = leagueName;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public Integer getChallengeType() {
        return challengeType;
    }

    /**
     * Converted from the raw gm code on each call; null for a code that names no mode.
     */
    public GameplayMode getGameplayMode() {
        return GameplayMode.getFrom(gm);
    }

    public String getCreator() {
        return creator;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreationString() {
        return creationString;
    }

    public boolean isBetaLeague() {
        return isBetaLeague;
    }

    public boolean isPub() {
        return pub;
    }

    public Integer getPlayerCapLimit() {
        return playerCapLimit;
    }

    public Integer getMaxPlayersFromSameTeam() {
        return maxPlayersFromSameTeam;
    }

    public boolean isDisabledBonusMoneyForAchievements() {
        return isDisabledBonusMoneyForAchievements;
    }

    public int getVersion() {
        return version;
    }

    public int getActiveUsers() {
        return activeUsers;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public GetLeagueMeResponse getMoreInfo() {
        return moreInfo;
    }

    /**
     * A league that belongs to a challenge carries the challenge's id.
     */
    public boolean isChallengeTypeOfLeague() {
        // A null challengeId and an empty one both mean the league belongs to no challenge.
        return challengeId != null && !challengeId.isEmpty();
    }

    /**
     * True only for a challenge league whose type equals the championship ranking criterion; the
     * null check comes first, so a missing type gives false instead of being compared.
     */
    public boolean isChampionshipTypeOfChallenge() {
        return isChallengeTypeOfLeague() && challengeType != null
                && challengeType == RankingCriterion.CHAMPIONSHIP.getValue();
    }
}
