package app.activity

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import ad.sdk.AppUtils
import java.lang.ref.WeakReference

/**
 * A class to track the current application activity.
 *
 * Information about the current foreground Activity. Use of this
 * information should be minimized, for example, to determine whether or not
 * an activity of this app is in an appropriate state to display an ad to the user.
 *
 * We make use of [WeakReference] so that we don't prevent the activity from
 * being collected.
 */
class CurrentActivityTracker(private val context: Context) {

    /**
     * Starts empty, so lookups fall back to ActivityManager until the first activity resumes.
     */
    private var currentActivityRef: WeakReference<Activity?> = WeakReference(null)

    /**
     * Returns the current component's name, or `null` if it cannot be found.
     *
     * We check to see if a reference to an activity is set first, and if not
     * we manually get the component via an ActivityManager instance.
     *
     * If we unexpectedly get a null value from getRunningTasks,
     * firstOrNull will return a null value. Since our package name will never
     * be null, the contains method is null-safe.
     */
    fun getCurrentComponentName(): ComponentName? {
        val activity = currentActivityRef.get()
        if (activity != null) {
            return activity.componentName
        }
        val mgr = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Skip the task query entirely when it isn't permitted.
        if (!AppUtils.isRunningTaskQueryAllowed(mgr)) {
            return null
        }

        val procInfo: MutableList<ActivityManager.RunningTaskInfo>? = try {
            // Only the top task is needed.
            mgr.getRunningTasks(1)
        } catch (exc: SecurityException) {
            // A refused query is logged and treated as unknown rather than propagated.
            AppUtils.logException(exc)
            return null
        }
        // True when the list is null or empty; both yield no component.
        return if (procInfo?.isEmpty() != false) {
            null
        } else {
            val topActivity = procInfo.firstOrNull()?.topActivity
            // Substring match, so a package whose name merely contains this app's package name
            // also counts.
            if (topActivity?.packageName?.contains(context.packageName) == true)
                topActivity
            else null
        }
    }

    /**
     * Tracks the resumed activity through the lifecycle callbacks.
     *
     * @param application the application object.
     */
    fun trackActivities(application: Application) {
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivityRef = WeakReference(activity)
            }
            override fun onActivityPaused(activity: Activity) {
                // Clear only if the paused activity is the tracked one, so a late pause of an
                // older activity can't wipe a newer reference.
                if (activity == currentActivityRef.get())
                    currentActivityRef = WeakReference(null)
            }
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        }
        application.registerActivityLifecycleCallbacks(callbacks)
    }

}
