package coroutines.main

import nn.h2_2
import nn.v0_2

/**
 * Base for main-thread dispatchers backed by an Android [android.os.Handler].
 */
internal sealed class MainDispatcherBase : h2_2(), v0_2
