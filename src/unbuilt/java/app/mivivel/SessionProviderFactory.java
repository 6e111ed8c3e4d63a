package app.mivivel;

import app.competition2.CompetitionSectionRepository;
import app.events2.AnyEventBus;
import com.jalnetix.bundesliga.data.DatastoreHelper;
import factory.ProviderFactory;
import provision.InstanceProvider;

/**
 * Builds a new CompetitionPlayersViewModel on each get(). The three providers are only stored
 * here, so no dependency is fetched until get() runs.
 */
public final class SessionProviderFactory implements ProviderFactory {
    private final InstanceProvider<CompetitionSectionRepository> sourceProvider;
    private final InstanceProvider<AnyEventBus> settingsProvider;
    private final InstanceProvider<DatastoreHelper> repositoryProvider;
    public SessionProviderFactory(InstanceProvider<CompetitionSectionRepository> sourceProvider, InstanceProvider<AnyEventBus> settingsProvider, InstanceProvider<DatastoreHelper> repositoryProvider) {
        this.sourceProvider = sourceProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
    }
    public static SessionProviderFactory create(InstanceProvider<CompetitionSectionRepository> sourceProvider, InstanceProvider<AnyEventBus> settingsProvider, InstanceProvider<DatastoreHelper> repositoryProvider) {
        return new SessionProviderFactory(sourceProvider, settingsProvider, repositoryProvider);
    }
    public static CompetitionPlayersViewModel provide(CompetitionSectionRepository competitionSectionRepository, AnyEventBus anyEventBus, DatastoreHelper datastoreHelper) {
        return new CompetitionPlayersViewModel(competitionSectionRepository, anyEventBus, datastoreHelper);
    }
    /**
     * Each call asks every provider again, in constructor order. Whether view models share
     * instances depends on those providers alone.
     */
    @Override
    public CompetitionPlayersViewModel get() {
        return provide(sourceProvider.get(), settingsProvider.get(), repositoryProvider.get());
    }
}
