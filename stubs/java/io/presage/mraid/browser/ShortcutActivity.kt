// Stand-in for Ogury's browser shortcut activity (the SDK is not served here); FinishCallback finishes it.
package io.presage.mraid.browser

import android.app.Activity

open class ShortcutActivity : Activity()
