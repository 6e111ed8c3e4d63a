package app.timing;

import java.util.TimerTask;

/** Reports a time-out to the held callback once the timer fires. */
public final class TimeoutTask extends TimerTask {

  public final TimeoutCallback callback;

  public TimeoutTask(final TimeoutCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    // When scheduled on a java.util.Timer, this runs on that timer's own thread.
    callback.onResult.invoke(TaskResult.TIME_OUT);
  }
}
