package com.jalnetix.bundesliga

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModelProvider
import app.util.ImageCache
import app.di.AppComponent
import app.di.DataManager
import app.model.CompetitionConfiguration
import com.taltator.addapptr.AATKit
import com.taltator.addapptr.FullscreenPlacement

/**
 * The application class named in the manifest. On start it builds the component that creates the
 * program's objects (settings, backend client, API services, repositories) and hands them out:
 * `App.instance.component` (Java: `App.getInstance().getComponent()`), and the factory through
 * which the screens make their view models, `App.instance.viewModelFactory`.
 */
class App : Application() {

    lateinit var component: AppComponent
        private set

    val viewModelFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    /** The older screens' data access (see [AppComponent.dataManager]). */
    fun dataManager(): DataManager = component.dataManager()
    fun getDataManager(): DataManager = component.dataManager()
    fun dataComponent(): DataManager = component.dataManager()
    fun getRepositoryProvider(): DataManager = component.dataManager()

    /** The competitions of the app configuration, set when the configuration is loaded. */
    var competitionConfigurations: ArrayList<CompetitionConfiguration> = ArrayList()

    /** Image timestamps by URL, so that an image loads again when the backend says it changed. */
    val imageCacheHandler: ImageCache by lazy { ImageCache(component.datastoreHelper()) }

    /** A fullscreen ad placement for the older article screen. */
    fun loadFullscreenAd(): FullscreenPlacement? = AATKit.createFullscreenPlacement("Fullscreen")

    /** Told how the ad consent dialog went; the home screen goes on with its start dialogs after it. */
    interface ConsentListener {
        fun onConsentNeedsUserInterface()
        fun onConsentFinished()
        fun onConsentFailedToShow()
        fun onConsentFailedToLoad()
    }

    private var consentListener: ConsentListener? = null

    fun setConsentListener(listener: ConsentListener?) {
        consentListener = listener
    }

    /**
     * The consent dialog comes from the ad SDK's consent platform, which is not part of this build
     * (see the README's stand-ins): it never asks for consent, so there is nothing to show and the
     * listener is not called.
     */
    fun showConsentIfNeeded(activity: Activity) {}

    /** Opens the ad SDK's consent editor; with no consent platform in the build there is none to open. */
    fun showConsentEditor(activity: Activity) {}

    /** Told when the app comes to the foreground or goes to the background (the older home listens). */
    interface AppStateListener {
        fun onForeground()
        fun onBackground()
        fun onCreated()
        fun onDestroyed()
    }

    private var appStateListener: AppStateListener? = null
    private var startedActivities = 0
    private var currentActivity: java.lang.ref.WeakReference<Activity>? = null
    /** Whether the user plays with pro status (no ads); set by the older home from the user's status. */
    var isProMode = false
        private set

    fun setAppStateListener(listener: AppStateListener?) { appStateListener = listener }
    fun setCurrentActivity(activity: Activity) { currentActivity = java.lang.ref.WeakReference(activity) }
    fun startAmateurMode() { isProMode = false }
    fun startProMode() { isProMode = true }

    private fun trackAppState() = registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) { if (startedActivities++ == 0) appStateListener?.onForeground() }
        override fun onActivityStopped(activity: Activity) { if (--startedActivities == 0) appStateListener?.onBackground() }
        override fun onActivityCreated(activity: Activity, savedInstanceState: android.os.Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: android.os.Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })

    override fun onCreate() {
        super.onCreate()
        instance = this
        component = AppComponent(this)
        trackAppState()
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set

        /** The component, under the name the older screens use. */
        val appComponent: AppComponent get() = instance.component
    }

    /** An older screen's listener on the app's state, kept by [AppComponent.addListener]; no state change is reported to it yet. */
    interface AppListener {
        fun onForeground()
        fun onBackground()
        fun onSessionExpired()
        fun onNetworkChanged()
    }
}
