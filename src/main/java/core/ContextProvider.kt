package core

import android.content.Context
import com.jalnetix.bundesliga.App

/** Hands the application context to helpers that have none of their own; null before the App has started. */
object ContextProvider {
    fun getContext(): Context? =
        runCatching { App.instance.applicationContext }.getOrNull()
}
