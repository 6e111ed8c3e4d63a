package responses;

import bettingitems.BettingItem;
import java.util.List;

/** Body of a BettingApiService call: the league's base cards. */
public class BaseCardsResponse {
    private List<BettingItem> items;

    public List<BettingItem> getItems() {
        return items;
    }
}
