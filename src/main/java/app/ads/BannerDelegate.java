/*
 * Banner slot that also keeps the AdManager and the MediationAdElement passed at construction.
 */
package app.ads;

import app.admodel.MediationAdElement;

class BannerDelegate extends BannerSlot {

  final AdManager outer;
  final MediationAdElement listener;

  BannerDelegate(final AdManager outer, final MediationAdElement listener) {
    this.outer = outer;
    this.listener = listener;
  }

}
