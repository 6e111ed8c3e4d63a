/*
 * Native slot that also keeps the AdManager, the parameter map and the MediationAdElement passed
 * at construction.
 */
package app.ads;

import java.util.HashMap;

import app.admodel.MediationAdElement;

class NativeDelegate extends NativeSlot {

  final AdManager outer;
  final HashMap params;
  final MediationAdElement listener;

  NativeDelegate(final AdManager outer, final HashMap params, final MediationAdElement listener) {
    this.outer = outer;
    this.params = params;
    this.listener = listener;
  }

}
