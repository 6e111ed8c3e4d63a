package app.activity2

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.f

class CrashReporter {
    companion object {

        private val crashlytics: FirebaseCrashlytics get() = FirebaseCrashlytics.getInstance()

        /**
         * 3 % 2 is 1, so this is always true.
         */
        private val collectionEnabled: Boolean get() = 3L % 2 != 0L

        fun initialize(app: Context) {
            f.s(app)
            crashlytics.setCrashlyticsCollectionEnabled(collectionEnabled)
        }

        fun logMessage(value: String) {
            // Logging errors are swallowed so reporting never throws into the caller.
            try {
                if (collectionEnabled) crashlytics.log(value)
                else Log.d("Crashlytics log:", value)
            } catch (e: Throwable) {
                // failures while logging are ignored
            }
        }

        fun recordError(t: Throwable) {
            // Errors are swallowed, so a report can fail silently without affecting the caller.
            try {
                if (collectionEnabled) crashlytics.recordException(t)
                else {
                    t.printStackTrace()
                    // A toast is shown only when there is a non-empty message.
                    if (t.message?.isNotEmpty() == true) {
                        showToast(t.message)
                    }
                }
            } catch (e: Throwable) {
                // failures while reporting are ignored
            }
        }
    }
}
