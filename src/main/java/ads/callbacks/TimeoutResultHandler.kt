/*
 * Turns a TaskResult into one call of the signals callback, using the collector's signals and
 * errors; any result other than SUCCESS or TIME_OUT does nothing.
 */
package ads.callbacks

import signals.SignalCollector
import app.timing.TaskResult

class TimeoutResultHandler(
    val callback: (Map<String, String>, MutableList<String?>) -> Unit,
    val collector: SignalCollector) : (TaskResult) -> Unit {
  override fun invoke(result: TaskResult) {
    when (result) {
      TaskResult.SUCCESS -> callback.invoke(SignalCollector.getSignals(collector), SignalCollector.getErrors(collector))
      TaskResult.TIME_OUT -> {
        // The note is added before the callback so the callback sees it; finished is set only
        // afterwards.
        SignalCollector.getErrors(collector).add("Remaining tasks timed out.")
        this.callback.invoke(SignalCollector.getSignals(collector), SignalCollector.getErrors(collector))
        SignalCollector.setFinished(collector, true)
      }
      else -> {}
    }
  }
}
