package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

public
interface BannerLoader extends Destroyable  {
  /**
   * BannerSlot implements BannerCallback, so a slot can serve as the callback.
   */
  void loadBanner(final @NonNull Context thiz, final @NonNull String offerTypeID, final @NonNull Map<String, Object> parameters, final @NonNull BannerCallback callback);
}
