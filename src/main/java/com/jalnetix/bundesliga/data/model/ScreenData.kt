/*
 * Carries a screen's target ids and options between fragments and activities. The constructor
 * accepts many alternative argument names, and init folds each group into one stored property by
 * taking the first non-null value in the order listed. Only the stored properties are parcelled,
 * so the aliases and the Any? arguments are gone once the object has crossed a parcel, while their
 * folded values survive. The class defines no equals, so two instances compare by identity.
 */
package com.jalnetix.bundesliga.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * What a screen is opened for (competition, league, manager, player, team, match day, challenge) and
 * from which navigation section; handed to fragments and activities under the argument "sd".
 *
 * Screens pass some of these values under other names (section, navigationSection, profileId,
 * clubId, matchDay, playerProfileGoToPage, ...): the constructor takes those names and keeps each value
 * in the property the screens read. The further values a few screens pass are read by none.
 */
class ScreenData(
    var competitionId: String? = null,
    var leagueId: String? = null,
    var managerId: String? = null,
    var playerId: String? = null,
    var teamId: String? = null,
    var selectedDay: Int? = null,
    val challengeId: String? = null,
    val challengeType: Int? = null,
    val challengeName: String? = null,
    val challengeLeagueId: String? = null,
    var fromSection: Int? = null,
    var openTab: Int? = null,
    val isFromAd: Boolean? = null,
    var isCurrentMatchDay: Boolean? = null,
    section: Int? = null,
    navigationSection: Int? = null,
    navSection: Int? = null,
    screenSection: Int? = null,
    sectionType: Int? = null,
    sourceSection: Int? = null,
    fromTeamsPage: Int? = null,
    casualSection: Int? = null,
    profileId: String? = null,
    userId: String? = null,
    playerOwnerId: String? = null,
    memberId: String? = null,
    clubId: String? = null,
    teamIdAsString: String? = null,
    matchDay: Int? = null,
    selectedMatchDay: Int? = null,
    isCurrentMatchday: Boolean? = null,
    playerProfileGoToPage: Int? = null,
    ownerId: Any? = null,
    managerTeamId: Any? = null,
    currentCompetitionId: Any? = null,
    isLatest: Any? = null,
    isLive: Any? = null,
    matchDayGroupId: Any? = null,
    sortOption: Any? = null,
    playerData: Any? = null,
    myPlayerSearchItemType: Any? = null,
    playerStatus: Any? = null,
    screenType: Any? = null,
    seasonId: Any? = null,
    scoutId: Any? = null,
    sportCode: Any? = null,
) : Parcelable {

    // The preferred property wins, then each alias in turn: ScreenData(section = 2, navSection =
    // 5) gives fromSection 2, and ScreenData(fromSection = 1, section = 2) gives 1; if all are
    // null the result is null.
    init {
        fromSection = fromSection ?: section ?: navigationSection ?: navSection ?: screenSection
            ?: sectionType ?: sourceSection ?: fromTeamsPage ?: casualSection
        managerId = managerId ?: profileId ?: userId ?: playerOwnerId
        playerId = playerId ?: memberId
        teamId = teamId ?: clubId ?: teamIdAsString
        // For example, matchDay = 7 with no selectedDay gives selectedDay 7; selectedMatchDay is
        // read only when both of the others are null.
        selectedDay = selectedDay ?: matchDay ?: selectedMatchDay
        isCurrentMatchDay = isCurrentMatchDay ?: isCurrentMatchday
        openTab = openTab ?: playerProfileGoToPage
    }

    // Returns 0 because no file descriptors are written.
    override fun describeContents() = 0

    // Writes the 14 kept values in a fixed order that createFromParcel reads back one by one;
    // nullable numbers and booleans use writeValue, so null stays null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(competitionId)
        parcel.writeString(leagueId)
        parcel.writeString(managerId)
        parcel.writeString(playerId)
        parcel.writeString(teamId)
        parcel.writeValue(selectedDay)
        parcel.writeString(challengeId)
        parcel.writeValue(challengeType)
        parcel.writeString(challengeName)
        parcel.writeString(challengeLeagueId)
        parcel.writeValue(fromSection)
        parcel.writeValue(openTab)
        parcel.writeValue(isFromAd)
        parcel.writeValue(isCurrentMatchDay)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScreenData> {
            override fun createFromParcel(parcel: Parcel): ScreenData {
                // The class's own loader is handed to readValue for the boxed Int and Boolean
                // values.
                val loader = ScreenData::class.java.classLoader
                // The values come back under their stored names, so init finds them already set
                // and every alias chain leaves them unchanged.
                return ScreenData(
                    competitionId = parcel.readString(),
                    leagueId = parcel.readString(),
                    managerId = parcel.readString(),
                    playerId = parcel.readString(),
                    teamId = parcel.readString(),
                    selectedDay = parcel.readValue(loader) as Int?,
                    challengeId = parcel.readString(),
                    challengeType = parcel.readValue(loader) as Int?,
                    challengeName = parcel.readString(),
                    challengeLeagueId = parcel.readString(),
                    fromSection = parcel.readValue(loader) as Int?,
                    openTab = parcel.readValue(loader) as Int?,
                    isFromAd = parcel.readValue(loader) as Boolean?,
                    isCurrentMatchDay = parcel.readValue(loader) as Boolean?,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ScreenData>(size)
        }
    }
}
