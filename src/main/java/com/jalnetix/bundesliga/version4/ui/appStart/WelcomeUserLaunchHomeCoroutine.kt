package com.jalnetix.bundesliga.version4.ui.appStart

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred

internal class WelcomeUserLaunchHomeCoroutine(
    private val resultRef: Ref.ObjectRef<Triple<Boolean, Int, String>>,
    private val task: Deferred<Triple<Boolean, Int, String>>
) {
    /**
     * Suspends until the task completes. If await throws, resultRef keeps its previous
     * value.
     */
    suspend operator fun invoke() {
        resultRef.element = task.await()
    }
}
