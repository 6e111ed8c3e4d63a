/*
 * Wraps a call to PlayerViewHolder.animatePoints as a kotlin Function1, so it can be passed where
 * a one-argument callback is expected. All six values are fixed at construction, and every invoke
 * repeats the same call.
 */
package app.fantasy;

import app.model.ClubCenterPlayer;
import app.model.ClubMatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 adapter that forwards its captured fields to PlayerViewHolder.animatePoints; the
 * argument is not used.
 */
public final class AnimatePointsAction implements Function1 {

    public final PlayerViewHolder owner;

    public final ClubCenterPlayer source;

    public final ClubMatch target;

    public final Function1 onResult;

    public final long timeoutMillis;

    public final Function1 onError;

    public AnimatePointsAction(final PlayerViewHolder owner, final ClubCenterPlayer source, final ClubMatch target,
                     final Function1 onResult, final long timeoutMillis, final Function1 onError) {
        this.owner = owner;
        this.source = source;
        this.target = target;
        this.onResult = onResult;
        this.timeoutMillis = timeoutMillis;
        this.onError = onError;
    }

    @Override
    public final Object invoke(final Object value) {
        // animatePoints receives timeoutMillis before target, which differs from the constructor's
        // order, so keep this order when editing.
        this.owner.animatePoints(this.source, this.timeoutMillis, this.target, this.onResult, this.onError);
        // Unit.INSTANCE fills Function1's Object return, as a Unit-returning Kotlin lambda would.
        return Unit.INSTANCE;
    }
}
