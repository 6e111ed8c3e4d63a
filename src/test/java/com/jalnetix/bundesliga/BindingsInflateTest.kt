/*
 * Finds every generated binding class in the app.ui.binding package by listing its class files on
 * the test classpath. Each one's static inflate(LayoutInflater, ViewGroup, boolean) is called with
 * a context themed with AppTheme. The first inflate error fails the test with that binding's name.
 * Classes without that overload are skipped, and more than 200 must inflate, so an empty or wrong
 * directory cannot pass.
 */
package com.jalnetix.bundesliga

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val dir = File(javaClass.classLoader!!.getResource("app/ui/binding")!!.toURI())
        // Keeps names ending in Binding.class or in Binding plus digits, such as
        // MainBinding2.class. A nested class such as MainBinding$1.class matches neither.
        val names = dir.list()!!.filter { it.endsWith("Binding.class") || Regex("Binding\\d+\\.class$").containsMatchIn(it) }
        var inflated = 0
        for (name in names.sorted()) {
            val cls = Class.forName("app.ui.binding." + name.removeSuffix(".class"))
            val inflate = cls.methods.firstOrNull {
                it.name == "inflate" && it.parameterTypes.contentEquals(
                    arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                )
            } ?: continue
            try {
                // The receiver is null because inflate is static. Passing false keeps the view out
                // of the throwaway FrameLayout parent.
                inflate.invoke(null, inflater, FrameLayout(context), false)
            } catch (e: java.lang.reflect.InvocationTargetException) {
                // Unwraps the reflection wrapper, so the real inflation error is reported as the
                // cause.
                throw AssertionError("${cls.simpleName} failed to inflate", e.targetException)
            }
            inflated++
        }
        assertTrue("no binding inflated", inflated > 200)
    }
}
