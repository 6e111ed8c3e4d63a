package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.logger.Logger;
import nodes.LogNode;
import app.util.JsonUtils;

/**
 * {@link LogNode} reporting technical details of a parsed video media.
 * <p>
 * Note : the failing media list and the passbacks can be included in this node.
 */
public class MediaNode extends LogNode {

    /**
     * Stays null when conversion throws or yields an empty object, so getContent then returns
     * null.
     */
    @Nullable
    private JSONObject payload;

    /**
     * Instantiates a new media {@link LogNode} given specified parameters.
     *
     * @param apiFramework    the type of the parsed media (not nullable) {@link ApiFramework}
     * @param mediaContainer  the container used to deliver media (not nullable)         {@link MediaContainer}
     * @param hostUrl         the url of the media (not nullable)
     * @param bitrate         the bitrate of the parsed media
     * @param width           the width of the parsed media
     * @param height          the height of the parsed media
     * @param mediaDurationMs the duration of the parsed media
     * @param failingMedias   the list of the failing medias (nullable)
     * @param passbacks       the list of passback tags (nullable)
     */
    public MediaNode(@NonNull final ApiFramework apiFramework, @NonNull final MediaContainer mediaContainer,
                     @NonNull final String hostUrl, final long bitrate, final long width, final long height,
                     final long mediaDurationMs, @Nullable List<String> failingMedias, @Nullable List<String> passbacks) {
        Map<String, Object> content = new HashMap<>();
        // Enums are written as their int codes. For example, VPAID becomes 1 and VAST becomes 1.
        content.put("type", apiFramework.getValue());
        content.put("container", mediaContainer.getValue());
        content.put("url", hostUrl);
        content.put("bitrate", bitrate);
        content.put("height", height);
        content.put("width", width);
        content.put("duration", mediaDurationMs);
        // A null or empty list adds no failingMedias key at all, rather than an empty array.
        if (failingMedias != null && failingMedias.size() > 0) {
            JSONArray failingMediasArray = new JSONArray();
            for (String failingMedia : failingMedias) {
                // Entries keep their list order in the array.
                failingMediasArray.put(failingMedia);
            }

            content.put("failingMedias", failingMediasArray);
        }
        // Same rule as above: a null or empty passbacks list leaves the key out entirely.
        if (passbacks != null && passbacks.size() > 0) {
            JSONArray passbackArray = new JSONArray();
            for (String passbackMedia : passbacks) {
                passbackArray.put(passbackMedia);
            }

            content.put("passbacks", passbackArray);
        }

        try {
            JSONObject tempPayload = JsonUtils.toJsonObject(content);
            // Only a non-empty result is kept. Otherwise payload stays null.
            if (tempPayload.length() > 0) {
                payload = tempPayload;
            }
        } catch (JSONException e) {
            // Logged, not rethrown, so a conversion failure leaves a node with null content.
            Logger.getSharedInstance().logError("SASLogMediaNode", "Error while creating the SASLogMediaNode");
        }
    }

    /**
     * Overrides {@link LogNode#getName()} to provide a proper identifier.
     *
     * @return always "media"
     */
    @NonNull
    @Override
    public String getName() {
        return "media";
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

    /**
     * Enum reporting the type of the loaded media.
     */
    public enum ApiFramework {
        /**
         * These ints are what the log reports, so renumbering changes the logged type.
         */
        NATIVE(0),
        VPAID(1);

        private int value;

        ApiFramework(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Enum reporting the container the media was delivered in.
     */
    public enum MediaContainer {
        /**
         * These ints are what the log reports, so renumbering changes the logged container.
         */
        NONE(0),
        VAST(1);

        private int value;

        MediaContainer(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
