/*
 * Holds the App instance and hands it back from getApp.
 */
package app.di.factories

import com.jalnetix.bundesliga.App

class AppHolder(private val app: App) {
    fun getApp(): App = app
}
