package preferences;

import api.response.UserV4;
import com.jalnetix.bundesliga.data.DatastoreHelper;

/**
 * The settings store as the older screens reach it (their user, session, user manager and preferences are all this):
 * the signed-in user and the league open, read from and written to the built settings store.
 */
public class Preferences {
    private final DatastoreHelper store;
    private int maxPlayersFromSameClub = settings.ClubLimit.UNAVAILABLE.getMaxPlayers();

    public Preferences(DatastoreHelper store) {
        this.store = store;
    }

    /** The signed-in user; the older screens are shown only to one. */
    public UserV4 getUser() {
        UserV4 user = store.getCurrentUser();
        return user != null ? user : StoreAccess.read(store.getUserFlow());
    }

    public String getUserId() {
        return getUser().getUserId();
    }

    /** The session's id: the signed-in user's. */
    public String getId() {
        return getUserId();
    }

    public String getActiveLeagueId() {
        return StoreAccess.read(store.getCurrentLeagueId());
    }

    public String getSelectedLeagueId() {
        return getActiveLeagueId();
    }

    public String getCurrentLeagueId() {
        return getActiveLeagueId();
    }

    public void setSelectedLeagueId(String leagueId) {
        StoreAccess.saveCurrentLeagueId(store, leagueId);
    }

    /** The competition of the league open. */
    public String getCompetitionId() {
        return StoreAccess.read(store.getCurrentLeagueCompetitionId());
    }

    /** The name of the competition open. */
    public String competitionName() {
        kotlin.Triple<String, String, Integer> competition = StoreAccess.read(store.currentCompetitionFlow());
        return competition != null ? competition.getSecond() : null;
    }

    /** Whether the signed-in user was told that the member trial ended; it can only be set. */
    public boolean isTrialExpiredShown() {
        return StoreAccess.isTrialExpiryShown(store, getUserId());
    }

    public void setTrialExpiredShown(boolean shown) {
        if (shown) StoreAccess.saveTrialExpiryShown(store, getUserId());
    }

    /** When the signed-in user's pictures last changed: their cached copies older than this are loaded again. */
    public void setLastProfileUpdate(long time) {
        StoreAccess.saveProfileUpdate(store, time);
    }

    public String getStoredPassword() {
        return StoreAccess.read(store.getPasswordFlow());
    }

    /** Whether the user hid money amounts (earnings); no screen offers that choice, so they show. */
    public boolean isMoneyHidden() {
        return false;
    }

    public boolean isEarningsHidden() {
        return isMoneyHidden();
    }

    /** The club limit of the league the older admin screen shows, as it last loaded (kept while the app runs). */
    public int maxPlayersFromSameClub() {
        return maxPlayersFromSameClub;
    }

    public void setMaxPlayersFromSameClub(int maxPlayers) {
        maxPlayersFromSameClub = maxPlayers;
    }
}
