/*
 * Watches activity lifecycles for the whole process once init has been called with the
 * Application. Each activity resume and pause is passed to every registered listener. A pause also
 * schedules two app-level notifications on a shared Handler, will-pause after 500 ms and paused
 * after 1000 ms. A resume that arrives before they run cancels both, so moving between activities
 * reports no app pause. The listener list and the Handler work run under the class lock, and the
 * Handler is bound to the looper of the thread that first loads this class.
 */
package com.taltator.addapptr.module;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class LifecycleHelper {

    /**
     * Delays are in milliseconds. For a pause at t, will-pause fires at t+500 and paused at
     * t+1000, unless a resume comes first.
     */
    private static final int APP_PAUSED_DELAY = 1000;
    private static final int APP_WILL_PAUSE_DELAY = 500;

    /**
     * Listeners are called by iterating this list directly, so a listener must not add or remove
     * listeners from inside a callback.
     */
    private static final List<Listener> listeners = new ArrayList<>();
    /**
     * Set only after the callbacks are registered, so later init calls skip registering them
     * again.
     */
    private static boolean initialized;

    @NonNull
    private static final Handler handler = new Handler();

    @NonNull
    private final static Runnable appPausedRunnable = () -> {
        synchronized (LifecycleHelper.class) {
            for (Listener listener : listeners) {
                listener.onAppPaused();
            }
        }
    };

    @NonNull
    private final static Runnable appWillPauseRunnable = () -> {
        synchronized (LifecycleHelper.class) {
            for (Listener listener : listeners) {
                listener.onAppWillPause();
            }
        }
    };

    public static void init(@NonNull final Application application) {
        if (!initialized) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {

                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    synchronized (LifecycleHelper.class) {
                        for (Listener listener : listeners) {
                            listener.onActivityResume();
                        }
                        // Cancels any pending app-level runnables left by the previous activity's
                        // pause.
                        handler.removeCallbacks(appPausedRunnable);
                        handler.removeCallbacks(appWillPauseRunnable);
                    }
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                    synchronized (LifecycleHelper.class) {
                        for (Listener listener : listeners) {
                            listener.onActivityPause();
                        }
                        // app-level pause callbacks fire unless another activity resumes in time
                        handler.postDelayed(appPausedRunnable, APP_PAUSED_DELAY);
                        handler.postDelayed(appWillPauseRunnable, APP_WILL_PAUSE_DELAY);
                    }
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }
            });

            initialized = true;
        }
    }

    /**
     * Uses the same class lock as the lifecycle callbacks, so changes never overlap a notification
     * loop.
     */
    public static synchronized void addListener(@NonNull Listener listener) {
        listeners.add(listener);
    }

    public static synchronized void removeListener(@NonNull Listener listener) {
        listeners.remove(listener);
    }

    /**
     * For a pause that is not followed by a resume, the callbacks come in this order:
     * onActivityPause, onAppWillPause, then onAppPaused.
     */
    public interface Listener {
        void onAppWillPause();

        void onActivityPause();

        void onAppPaused();

        void onActivityResume();
    }
}
