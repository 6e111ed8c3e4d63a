/*
 * Declares one getter and one setter, named realmGet$ and realmSet$ plus the field, for each of
 * the model's sixteen stored fields.
 */
package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for a stored model
 * (here GetLeagueMeResponse, which overrides these; Realm is not on Maven Central).
 */
public interface com_jalnetix_bundesliga_data_model_GetLeagueMeResponseRealmProxyInterface {
    boolean realmGet$areTermsAccepted();
    long realmGet$budget();
    int realmGet$cmd();
    boolean realmGet$fe();
    int realmGet$id();
    boolean realmGet$newTeamAvailable();
    int realmGet$placement();
    int realmGet$points();
    boolean realmGet$seasonEnded();
    boolean realmGet$seasonIsEndedFlag();
    boolean realmGet$st();
    long realmGet$teamValue();
    String realmGet$termsAndConditionsLink();
    int realmGet$ttm();
    int realmGet$tts();
    int realmGet$unreadNotifications();
    void realmSet$areTermsAccepted(boolean areTermsAccepted);
    void realmSet$budget(long budget);
    void realmSet$cmd(int cmd);
    void realmSet$fe(boolean fe);
    void realmSet$id(int id);
    void realmSet$newTeamAvailable(boolean newTeamAvailable);
    void realmSet$placement(int placement);
    void realmSet$points(int points);
    void realmSet$seasonEnded(boolean seasonEnded);
    void realmSet$seasonIsEndedFlag(boolean seasonIsEndedFlag);
    void realmSet$st(boolean st);
    void realmSet$teamValue(long teamValue);
    void realmSet$termsAndConditionsLink(String termsAndConditionsLink);
    void realmSet$ttm(int ttm);
    void realmSet$tts(int tts);
    void realmSet$unreadNotifications(int unreadNotifications);
}
