/*
 * Creates the main-thread coroutine dispatcher once, when the file is loaded, by wrapping an async
 * Handler on the main Looper in a HandlerContext. Any exception while building it leaves
 * mainDispatcher null. createHandlerAsync chooses how that Handler is made based on the Android
 * version.
 */
@file:JvmName("MainDispatcherLoader")

package coroutines.main

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import java.lang.reflect.Constructor

@Volatile
private var choreographer: Choreographer? = null

@JvmField
internal val mainDispatcher: MainDispatcherBase? = runCatching {
    HandlerContext(Looper.getMainLooper().createHandlerAsync(true))
}.getOrNull()

@VisibleForTesting
fun Looper.createHandlerAsync(async: Boolean): Handler {
    // When async is false, the code goes straight to the plain Handler at the end.
    if (async) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Calls the static Handler.createAsync reflectively, passing this Looper.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, this) as Handler
        } else {
            // Falls back to a plain Handler when the hidden async constructor is unavailable
            return try {
                val constructor: Constructor<Handler> =
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        java.lang.Boolean.TYPE
                    )
                // Calls the three-argument constructor with a null callback and true for the
                // boolean flag.
                constructor.newInstance(this, null, java.lang.Boolean.TRUE)
            } catch (e: NoSuchMethodException) {
                Handler(this)
            }
        }
    }
    return Handler(this)
}
