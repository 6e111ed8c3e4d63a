/*
 * Creates the PubNub client by handing a DatastoreHelper to PubNubModule and checking the result
 * for null.
 */
package app.di.factories;

import com.jalnetix.bundesliga.data.DatastoreHelper;
import com.pubnub.api.PubNub;
import com.pubnub.api.PubNubException;

import java.lang.reflect.InvocationTargetException;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PubNubFactory implements Factory<PubNub> {
    @Override
    public PubNub get() {
        return null;
    }

    /**
     * Declares PubNubException and the reflection exceptions because module.providePubNub may
     * throw them. None is caught here, so callers must handle each one.
     */
    public static PubNub providePubNub(PubNubModule module, DatastoreHelper dataStore) throws PubNubException,
            IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return Preconditions.checkNotNullFromProvides(module.providePubNub(dataStore));
    }
}
