/*
 * Base slot usable as a GenericAdCallback; its getController returns null.
 */
package app.ads;

import androidx.annotation.Nullable;

class ControllerSlot extends AdBase implements GenericAdCallback {

  @Nullable public
  AdController getController() {
    return null;
  }
}
