package responses;

/** Body of a BettingApiService call. */
public class BetResponse {
}
