/*
 * Contract for loaders that release their resources through onDestroy, which the presenters'
 * destroy calls.
 */
package app.ads;

public
interface Destroyable {

  public
  void onDestroy();
}
