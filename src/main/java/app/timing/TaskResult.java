/*
 * Outcome of a timed task: either SUCCESS or TIME_OUT.
 */
package app.timing;

public enum TaskResult {
  SUCCESS,
  TIME_OUT
}
