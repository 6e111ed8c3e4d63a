package config;

import com.google.gson.annotations.SerializedName;
import com.jalnetix.bundesliga.data.model.Configuration;
import java.util.ArrayList;

/** The app configuration as the older screens read it: the configuration of each competition. */
public class ConfigurationResponse {
    @SerializedName("cps")
    private ArrayList<Configuration> configurations;

    public ArrayList<Configuration> getConfigurations() {
        return configurations;
    }

    /** Whether managers may create private (beta) leagues; absent means no. */
    private boolean isPrivateLeaguesEnabled;

    public boolean isPrivateLeaguesEnabled() {
        return isPrivateLeaguesEnabled;
    }
}
