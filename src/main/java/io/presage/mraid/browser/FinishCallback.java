/*
 * Wraps a ShortcutActivity in a no-argument Kotlin function that finishes that activity when
 * invoked.
 */
package io.presage.mraid.browser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FinishCallback extends Lambda implements Function0 {
    final ShortcutActivity activity;

    private void finishActivity() {
        activity.finish();
    }

    @Override
    public final Object invoke() {
        finishActivity();
        // A Unit-returning Kotlin function implemented in Java must still return the Unit
        // singleton.
        return Unit.INSTANCE;
    }

    FinishCallback(ShortcutActivity shortcutActivity) {
        // takes no arguments
        super(0);
        this.activity = shortcutActivity;
    }
}
