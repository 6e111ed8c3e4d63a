// Stand-in for Branch's BranchUniversalObject: the content a short link is made for. Branch's link
// service can't be reached here, so generateShortUrl answers every request with a BranchError and no URL.
package io.branch.indexing;

import android.content.Context;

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

    public void generateShortUrl(Context context, LinkProperties properties, BranchLinkCreateListener callback) {
        callback.onLinkCreate(null, new BranchError("Branch link service not available"));
    }
}
