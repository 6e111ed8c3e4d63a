/*
 * Controller slot that also keeps the AdManager passed at construction.
 */
package app.ads;

class ControllerDelegate extends ControllerSlot {

  final AdManager outer;

  ControllerDelegate(final AdManager outer) {
    this.outer = outer;
  }

}
