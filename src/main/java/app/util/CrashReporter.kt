/*
 * Wraps Firebase Crashlytics behind static calls. initialize sets up Firebase and applies the
 * collection flag. After that, logMessage and recordError send to Crashlytics when collection is
 * on, or fall back to logcat, a stack trace and a toast when it is off. Every send swallows its
 * own failures.
 */
package app.util

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.FirebaseApp

class CrashReporter {
    companion object {

        private val crashlytics: FirebaseCrashlytics get() = FirebaseCrashlytics.getInstance()

        /**
         * 3 % 2 is 1, so this is true and the Crashlytics branches below are the ones taken.
         */
        private val collectionEnabled: Boolean get() = 3L % 2 != 0L

        /**
         * Must run before logMessage or recordError, since the crashlytics getter needs an
         * initialized FirebaseApp.
         */
        fun initialize(app: Context) {
            FirebaseApp.initializeApp(app)
            crashlytics.setCrashlyticsCollectionEnabled(collectionEnabled)
        }

        fun logMessage(value: String) {
            try {
                if (collectionEnabled) crashlytics.log(value)
                else Log.d("Crashlytics log:", value)
            } catch (e: Throwable) {
                // failures while logging are ignored
            }
        }

        fun recordError(t: Throwable) {
            try {
                if (collectionEnabled) crashlytics.recordException(t)
                else {
                    t.printStackTrace()
                    // A toast appears only when the message is non-null and non-empty.
                    if (t.message?.isNotEmpty() == true) {
                        showToast(t.message)
                    }
                }
            } catch (e: Throwable) {
                // failures while reporting are ignored
            }
        }

        // Callers report a caught throwable under these names; each one records it as recordError does.
        fun e(t: Throwable) = recordError(t)
        fun log(t: Throwable) = recordError(t)
        fun logError(t: Throwable) = recordError(t)
        fun logException(t: Throwable) = recordError(t)
        fun record(t: Throwable) = recordError(t)
        fun recordException(t: Throwable) = recordError(t)
        fun report(t: Throwable) = recordError(t)
        fun reportError(t: Throwable) = recordError(t)
    }
}
