/*
 * Boots the app in Robolectric the way a launcher would and prints what its screen shows. It first
 * creates the content providers that the merged manifest declares, before any activity, as a
 * device does. It then resolves the package's launch intent to an activity class, takes that
 * activity through setup to visible, and drains the main looper. Finally it walks the window's
 * view tree and prints every visible text.
 */
package com.jalnetix.bundesliga

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app the way the launcher does (MAIN/LAUNCHER activity of the manifest) and prints what the
 * screen shows. Not matched by Surefire's default includes; run it with
 *   mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @Test
    fun launch() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // as on a device: create the content providers of the (merged) manifest, e.g. androidx.startup's
        val providers = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers
        // `providers` is null when the manifest declares none, so the loop is skipped instead of
        // failing. Each provider is created from its ProviderInfo so that it gets its declared
        // authority.
        providers?.forEach { p ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(p.name) as Class<ContentProvider>).create(p)
            println("=== provider ${p.name} (${p.authority})")
        }
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent!!.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().visible().get()
        // Runs the work the activity posted during setup, so the dump shows the screen after those
        // posted updates and not just the first frame.
        ShadowLooper.idleMainLooper()

        val root = activity.window.decorView
        println("=== launched ${cls.name} (${root.width}x${root.height}px), title: ${activity.title}")
        dump(root, 0)
    }

    private fun dump(v: View, depth: Int) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (v.visibility != View.VISIBLE) return
        // Only text views with text or a hint are printed, indented two spaces per level. For
        // example, a TextView three levels below the decor view prints with six leading spaces.
        if (v is TextView && (v.text.isNotEmpty() || !v.hint.isNullOrEmpty())) {
            val hint = if (v.hint.isNullOrEmpty()) "" else "  (hint: ${v.hint})"
            println("  ".repeat(depth) + "${v.javaClass.simpleName}: ${v.text}$hint")
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
