@file:OptIn(InternalCoroutinesApi::class)

package coroutines.main

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Base for main-thread dispatchers backed by an Android [android.os.Handler].
 */
internal sealed class MainDispatcherBase : MainCoroutineDispatcher(), Delay
