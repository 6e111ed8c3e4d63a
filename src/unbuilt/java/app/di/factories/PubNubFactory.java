package app.di.factories;

import com.jalnetix.bundesliga.data.DatastoreHelper;
import com.pubnub.api.PubNub;
import com.pubnub.api.PubNubException;

import java.lang.reflect.InvocationTargetException;

import zl.b_2;
import zl.c_2;

public final class PubNubFactory implements c_2 {
    @Override
    public PubNub get() {
        return null;
    }

    /**
     * Declares the reflection and PubNub checked exceptions, so callers must catch or rethrow
     * them. No provider is involved here.
     */
    public static PubNub providePubNub(PubNubModule module, DatastoreHelper dataStore) throws PubNubException,
            IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return b_2.c(module.providePubNub(dataStore));
    }
}
