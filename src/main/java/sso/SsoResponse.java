package sso;

/** Body of a BettingApiService call. */
public class SsoResponse {
}
