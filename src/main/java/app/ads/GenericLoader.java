package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

public
interface GenericLoader extends Destroyable  {
  /**
   * ControllerSlot implements GenericAdCallback, so LoadTask passes the slot itself here.
   */
  void load(final @NonNull Context thiz, final @NonNull String offerTypeID, final @NonNull Map<String, Object> parameters, final @NonNull GenericAdCallback callback);
}
