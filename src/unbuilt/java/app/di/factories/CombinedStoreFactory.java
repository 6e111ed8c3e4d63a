package app.di.factories;

import ko.w_2;
import ko.z_2;
import om.a_2;
import zl.b_2;
import zl.c_2;

public final class CombinedStoreFactory implements c_2 {

    private final BackendApiModule module;
    private final a_2<w_2> firstProvider;
    private final a_2<w_2> secondProvider;

    public CombinedStoreFactory(BackendApiModule module, a_2<w_2> first, a_2<w_2> second) {
        this.module = module;
        this.firstProvider = first;
        this.secondProvider = second;
    }

    public static CombinedStoreFactory create(BackendApiModule module, a_2<w_2> first, a_2<w_2> second) {
        return new CombinedStoreFactory(module, first, second);
    }

    public static z_2 provide(BackendApiModule instance, w_2 cache, w_2 store) {
        return b_2.c(instance.provideOkHttpClient(cache, store));
    }

    @Override
    public z_2 get() {
        // Order matters here: firstProvider fills the cache argument and secondProvider the store
        // argument of provideOkHttpClient. Swapping the create() arguments swaps them.
        return provide(module, firstProvider.get(), secondProvider.get());
    }
}
