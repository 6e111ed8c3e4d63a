/*
 * Holds a base URL and client ID in static fields that the getters return.
 */
package config;

public abstract class AppConfig {
    public static String baseUrl;

    public static String clientId;

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getClientId() {
        return clientId;
    }
}
