package app.di;

import preferences.Preferences;

/** The data access of the older screens: the settings store under the names they use for it. */
public class DataManager {
    private final Preferences preferences;

    public DataManager(Preferences preferences) {
        this.preferences = preferences;
    }

    public Preferences getPrefs() {
        return preferences;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public Preferences preferencesHelper() {
        return preferences;
    }

    public ApiManager getApiManager() {
        return new ApiManager(com.jalnetix.bundesliga.App.getInstance().getComponent().get(retrofit2.Retrofit.class));
    }
}
