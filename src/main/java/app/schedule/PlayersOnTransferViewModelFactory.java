/*
 * Dagger factory that builds a PlayersOnTransferViewModel: create wraps three providers, and get
 * resolves each one and passes the values to the static provide, which calls the constructor.
 */
package app.schedule;

import app.events.AppEventBus;
import app.ixtelor.repository.IxteLorRepository;
import com.jalnetix.bundesliga.data.DatastoreHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Unlike CompetitionPlayersViewModelFactory, the datastore comes second and the event bus third, matching the
 * PlayersOnTransferViewModel constructor order.
 */
public final class PlayersOnTransferViewModelFactory implements Factory<PlayersOnTransferViewModel> {
    private final Provider<IxteLorRepository> stateProvider;
    private final Provider<DatastoreHelper> repositoryProvider;
    private final Provider<AppEventBus> settingsProvider;
    /**
     * The providers are only stored here, and none is called until get runs.
     */
    public PlayersOnTransferViewModelFactory(Provider<IxteLorRepository> stateProvider, Provider<DatastoreHelper> repositoryProvider, Provider<AppEventBus> settingsProvider) {
        this.stateProvider = stateProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }
    public static PlayersOnTransferViewModelFactory create(Provider<IxteLorRepository> stateProvider, Provider<DatastoreHelper> repositoryProvider, Provider<AppEventBus> settingsProvider) {
        return new PlayersOnTransferViewModelFactory(stateProvider, repositoryProvider, settingsProvider);
    }
    /**
     * Callers that already hold the three instances can use this directly and skip the providers,
     * since the arguments go straight to the constructor in the same order.
     */
    public static PlayersOnTransferViewModel provide(IxteLorRepository ixteLorRepository, DatastoreHelper datastoreHelper, AppEventBus anyEventBus) {
        return new PlayersOnTransferViewModel(ixteLorRepository, datastoreHelper, anyEventBus);
    }
    @Override
    public PlayersOnTransferViewModel get() {
        // Each call resolves all three providers anew and returns a new view model; swapping the
        // datastore and event bus arguments would not compile, because their types differ.
        return provide(stateProvider.get(), repositoryProvider.get(), settingsProvider.get());
    }
}
