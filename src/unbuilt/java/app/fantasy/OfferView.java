package app.fantasy;

import app.model.ClubCenterPlayer;
import app.model.ClubMatch;

import kotlin.jvm.functions.Function1;

/**
 * Function1 adapter that forwards its captured fields and the single argument to
 * PlayerViewHolder.bindPlayerWithCallback.
 */
public final class OfferView implements Function1 {

    public final PlayerViewHolder owner;

    public final ClubCenterPlayer source;

    public final ClubMatch target;

    public final Function1 onResult;

    public final long timeoutMillis;

    public final Function1 onError;

    public OfferView(final PlayerViewHolder owner, final ClubCenterPlayer source, final ClubMatch target,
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
        // The argument must be a Boolean or null; any other type throws ClassCastException.
        return PlayerViewHolder.bindPlayerWithCallback(this.owner, this.source, this.target, this.onResult, this.timeoutMillis, this.onError, (Boolean)value);
    }
}
