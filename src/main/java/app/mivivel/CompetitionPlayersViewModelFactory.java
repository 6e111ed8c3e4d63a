/*
 * Dagger factory that builds a CompetitionPlayersViewModel from three providers. create wraps the
 * providers, and each get call pulls one value from each provider and hands them to provide, which
 * calls the constructor. The static provide lets code that already holds the instances build the
 * view model without providers.
 */
package app.mivivel;

import app.competition.CompetitionSectionRepository;
import app.events.AppEventBus;
import com.jalnetix.bundesliga.data.DatastoreHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CompetitionPlayersViewModelFactory implements Factory<CompetitionPlayersViewModel> {
    private final Provider<CompetitionSectionRepository> sourceProvider;
    private final Provider<AppEventBus> settingsProvider;
    private final Provider<DatastoreHelper> repositoryProvider;
    /**
     * The providers are only stored here and none is called, so nothing is resolved until get
     * runs.
     */
    public CompetitionPlayersViewModelFactory(Provider<CompetitionSectionRepository> sourceProvider, Provider<AppEventBus> settingsProvider, Provider<DatastoreHelper> repositoryProvider) {
        this.sourceProvider = sourceProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
    }
    public static CompetitionPlayersViewModelFactory create(Provider<CompetitionSectionRepository> sourceProvider, Provider<AppEventBus> settingsProvider, Provider<DatastoreHelper> repositoryProvider) {
        return new CompetitionPlayersViewModelFactory(sourceProvider, settingsProvider, repositoryProvider);
    }
    public static CompetitionPlayersViewModel provide(CompetitionSectionRepository competitionSectionRepository, AppEventBus anyEventBus, DatastoreHelper datastoreHelper) {
        return new CompetitionPlayersViewModel(competitionSectionRepository, anyEventBus, datastoreHelper);
    }
    @Override
    public CompetitionPlayersViewModel get() {
        // Each call asks every provider again and builds a new view model, passing the section
        // repository, event bus and datastore in the constructor's order.
        return provide(sourceProvider.get(), settingsProvider.get(), repositoryProvider.get());
    }
}
