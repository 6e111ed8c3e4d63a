package app.admodel;

/** One mediation network entry of an ad response, with the format it serves. */
public class MediationAdElement {

  private final AdFormat format;

  public MediationAdElement(final AdFormat format) {
    this.format = format;
  }

  public AdFormat getFormat() {
    return format;
  }
}
