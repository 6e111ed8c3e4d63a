// Stand-in for the ad network's display SDK (not served here): an ad server response: the creative's image assets.
package com.soltebex.sdk.perf.request;

public class MNGRequestAdResponse {
    private final String mainImageUrl;
    private final String[] iconUrls;

    public MNGRequestAdResponse(String mainImageUrl, String[] iconUrls) {
        this.mainImageUrl = mainImageUrl;
        this.iconUrls = iconUrls;
    }

    public String getMainImageUrl() { return mainImageUrl; }

    public String[] getIconUrls() { return iconUrls; }
}
