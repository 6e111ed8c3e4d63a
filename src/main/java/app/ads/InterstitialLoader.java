/*
 * Loader for interstitials. loadInterstitial receives the request and its callback.
 * showInterstitial, called from InterstitialPresenter.setCallback, displays the ad and may throw.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

public
interface InterstitialLoader extends Destroyable  {

  void loadInterstitial(final @NonNull Context thiz, final @NonNull String offerTypeID, final @NonNull Map<String, Object> parameters, final @NonNull InterstitialCallback callback);

  void showInterstitial() throws Exception;
}
