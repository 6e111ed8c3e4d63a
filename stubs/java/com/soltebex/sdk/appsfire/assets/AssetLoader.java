// Stand-in for the ad network's display SDK (not served here): its asset cache. Nothing is downloaded here: each load answers
// with a failure through the callback.
package com.soltebex.sdk.appsfire.assets;

import android.content.Context;

public class AssetLoader {
    public interface Callback {
        void onFailure(Exception exception);
        void onSuccess(String url);
    }

    private static final AssetLoader INSTANCE = new AssetLoader();

    public static AssetLoader getInstance() {
        return INSTANCE;
    }

    public void load(Context context, String url, Callback callback) {
        callback.onFailure(new Exception("Asset not available: " + url));
    }
}
