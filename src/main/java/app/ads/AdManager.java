package app.ads;

import android.content.Context;

/**
 * One mediated ad request: the activity it loads in and the network's ad object, whose type picks
 * the loader in LoadTask.
 */
class AdManager {

  final Context activity;
  final Object adView;

  AdManager(final Context activity, final Object adView) {
    this.activity = activity;
    this.adView = adView;
  }
}
