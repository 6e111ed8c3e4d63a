/*
 * Dagger factory that hands out BackendApiModule's Gson converter factory. It keeps only the
 * module and calls it again on every get().
 */
package app.di.factories;

import retrofit2.converter.gson.GsonConverterFactory;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GsonConverterFactoryFactory implements Factory<GsonConverterFactory> {

    private final BackendApiModule module;

    public GsonConverterFactoryFactory(BackendApiModule module) {
        this.module = module;
    }

    public static GsonConverterFactoryFactory create(BackendApiModule module) {
        return new GsonConverterFactoryFactory(module);
    }

    /**
     * Returns the module's Gson converter factory as GsonConverterFactory, the type ApiClientFactory takes as
     * its converter.
     */
    public static GsonConverterFactory provide(BackendApiModule instance) {
        // A null from the module makes checkNotNullFromProvides throw a NullPointerException
        // instead of returning.
        return Preconditions.checkNotNullFromProvides(instance.provideGsonConverterFactory());
    }

    @Override
    public GsonConverterFactory get() {
        // Whether repeated calls share one converter depends on the module, since nothing is
        // stored here.
        return provide(module);
    }
}
