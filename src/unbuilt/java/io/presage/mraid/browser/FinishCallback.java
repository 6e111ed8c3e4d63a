package io.presage.mraid.browser;

import com.ogury.ed.internal.FunctionBase;
import com.ogury.ed.internal.NoArgFunction;
import com.ogury.ed.internal.UnitValue;

final class FinishCallback extends FunctionBase implements NoArgFunction {
    /**
     * Every invoke finishes this same activity instance.
     */
    final ShortcutActivity activity;

    private void finishActivity() {
        activity.finish();
    }

    @Override
    public final Object invoke() {
        finishActivity();
        // Callers expect an object back, so this always returns the shared unit value, never null.
        return UnitValue.INSTANCE;
    }

    FinishCallback(ShortcutActivity shortcutActivity) {
        // takes no arguments
        super(0);
        this.activity = shortcutActivity;
    }
}
