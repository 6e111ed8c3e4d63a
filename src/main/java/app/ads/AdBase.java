/*
 * Base state shared by the slot classes: an integer ad type starting at -1 and a nullable ad id
 * starting as null.
 */
package app.ads;

import androidx.annotation.Nullable;

class AdBase {

  protected int adType = -1;

  @Nullable protected String adId = null;

  @Nullable
  public String getAdId() {
    return adId;
  }

  public int getAdType() {
    return adType;
  }
}
