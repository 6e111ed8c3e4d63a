package app.di;

import preferences.Preferences;

/** The data access of the older screens: the settings store under the names they use for it, and the photo uploads. */
public class DataManager {
    private final Preferences preferences;
    private final PhotoUploader photoUploader;

    public DataManager(Preferences preferences, PhotoUploader photoUploader) {
        this.preferences = preferences;
        this.photoUploader = photoUploader;
    }

    /** The API access is the data manager's too. */
    public DataManager apiProvider() {
        return this;
    }

    /** The user's leagues as last loaded. */
    public com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel.LeagueStore leagueManager() {
        return com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel.LeagueStore.INSTANCE;
    }

    public PhotoUploader photoUploader() {
        return photoUploader;
    }

    public Preferences getPrefs() {
        return preferences;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public Preferences session() {
        return preferences;
    }

    public Preferences preferencesHelper() {
        return preferences;
    }

    public Preferences userSettings() {
        return preferences;
    }

    public ScoutApi getScoutApi() {
        return new ScoutApi(com.jalnetix.bundesliga.App.getInstance().getComponent().get(retrofit2.Retrofit.class));
    }

    public LeagueRepository getLeagueRepository() {
        return new LeagueRepository(com.jalnetix.bundesliga.App.getInstance().getComponent().get(retrofit2.Retrofit.class));
    }

    public ApiManager getApiManager() {
        return new ApiManager(com.jalnetix.bundesliga.App.getInstance().getComponent().get(retrofit2.Retrofit.class));
    }
}
