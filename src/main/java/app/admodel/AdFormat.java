package app.admodel;

/** The format a mediated ad is requested in. */
public enum AdFormat {
  BANNER,
  INTERSTITIAL,
  NATIVE
}
