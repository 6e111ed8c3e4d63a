package requests;

/** Body of a BettingApiService call. */
public class BetRequest {
}
