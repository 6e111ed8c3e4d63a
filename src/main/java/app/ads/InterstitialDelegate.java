/*
 * Interstitial slot that also keeps the AdManager and the MediationAdElement passed at
 * construction.
 */
package app.ads;

import app.admodel.MediationAdElement;

class InterstitialDelegate extends InterstitialSlot {

  final AdManager outer;
  final MediationAdElement listener;

  InterstitialDelegate(final AdManager outer, final MediationAdElement listener) {
    this.outer = outer;
    this.listener = listener;
  }

}
