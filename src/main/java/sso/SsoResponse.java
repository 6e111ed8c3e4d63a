package sso;

/** Body of a BettingApiService call: the address that signs the user on at the target. */
public class SsoResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
