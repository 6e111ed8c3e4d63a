// Stand-in for Branch's BranchUniversalObject: the content a short link is made for. Branch's link
// service can't be reached here, so generateShortUrl makes the link on this machine: an http link to
// 127.0.0.1 whose query carries the link's custom metadata (and its feature as "~feature").
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

public class BranchUniversalObject {
    private ContentMetadata contentMetadata = new ContentMetadata();

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        this.contentMetadata = metadata;
        return this;
    }

    public ContentMetadata getContentMetadata() {
        return contentMetadata;
    }

    /** A link with no metadata to carry can't be made: reported as an error with no URL. */
    public void generateShortUrl(Context context, LinkProperties properties, BranchLinkCreateListener callback) {
        Uri.Builder link = new Uri.Builder().scheme("http").encodedAuthority("127.0.0.1").path("link");
        boolean carries = false;
        for (Map.Entry<String, String> e : contentMetadata.getCustomMetadata().entrySet()) {
            if (e.getValue() == null) continue;
            link.appendQueryParameter(e.getKey(), e.getValue());
            carries = true;
        }
        if (!carries) {
            callback.onLinkCreate(null, new BranchError("Nothing for the link to carry"));
            return;
        }
        if (properties.getFeature() != null) link.appendQueryParameter("~feature", properties.getFeature());
        callback.onLinkCreate(link.build().toString(), null);
    }
}
