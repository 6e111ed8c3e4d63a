/*
 * Contract for objects that expose a string tag through getTag.
 */
package app.timing;

public interface Tagged {

  String getTag();
}
