package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.logger.Logger;
import nodes.LogNode;
import app.util.JsonUtils;

/**
 * {@link LogNode} reporting a winning bid, given its amount and currency.
 */
public class BiddingNode extends LogNode {

    /**
     * Stays null when conversion throws or yields an empty object, so getContent then returns
     * null.
     */
    @Nullable
    private JSONObject payload;

    /**
     * Instantiates a new Bidding {@link LogNode} given specified parameters.
     *
     * @param cpm      winning bid amount
     * @param currency bidding currency       (not nullable)
     */
    public BiddingNode(final double cpm, @NonNull final String currency) {
        Map<String, Object> content = new HashMap<>();
        // The bid is stored under the key amount as a double.
        content.put("amount", cpm);
        content.put("currency", currency);

        try {
            JSONObject tempPayload = JsonUtils.toJsonObject(content);
            // An empty object counts as a failure and leaves payload null.
            if (tempPayload.length() > 0) {
                payload = tempPayload;
            }
        } catch (JSONException e) {
            // The JSONException is logged, not rethrown, so construction still completes.
            Logger.getSharedInstance().logError("SASLogBiddingNode", "Error while creating the SASLogBiddingNode");
        }
    }

    /**
     * Overrides {@link LogNode#getName()} to provide a proper identifier.
     *
     * @return always "bidding"
     */
    @NonNull
    @Override
    public String getName() {
        return "bidding";
    }

    /**
     * Overrides {@link LogNode#getContent()} to provide data accordingly.
     *
     * @return a {@link JSONObject} holding every field provided to constructor, or null if it could not be built.
     */
    @Nullable
    @Override
    public JSONObject getContent() {
        return payload;
    }

}
