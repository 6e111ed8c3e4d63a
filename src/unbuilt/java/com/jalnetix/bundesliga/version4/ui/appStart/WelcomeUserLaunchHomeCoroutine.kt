package com.jalnetix.bundesliga.version4.ui.appStart

import data.PendingResult
import kotlin.jvm.internal.Ref
import utils.awaitResult

internal class WelcomeUserLaunchHomeCoroutine(
    private val resultRef: Ref.ObjectRef<Triple<Boolean, Int, String>>,
    private val task: PendingResult
) {
    /**
     * Suspends until the task completes. If awaitResult throws, resultRef keeps its previous
     * value.
     */
    suspend operator fun invoke() {
        resultRef.element = task.awaitResult()
    }
}
