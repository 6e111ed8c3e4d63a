/*
 * Loader for native ads. loadNative receives the request and its callback. show, called from
 * NativePresenter.setCallback, displays the ad and may throw.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

public
interface NativeLoader extends Destroyable  {

  void loadNative(final @NonNull Context thiz, final @NonNull String offerTypeID, final @NonNull Map<String, Object> parameters, final @NonNull NativeCallback callback);

  void show() throws Exception;
}
