/*
 * Supplies RankingViewModel instances for Dagger. The constructor only stores the five providers.
 * Each get() resolves all five and passes the values through newInstance to the view model
 * constructor. create is a static shortcut for the constructor, and newInstance builds a view
 * model from values already in hand. Nothing but the providers is kept between calls, so whether
 * two view models share a dependency is decided by those providers alone.
 */
package app.ranking;

import com.jalnetix.bundesliga.data.DatastoreHelper;

import app.events.AppEventBus;
import app.events.LiveEventBus;
import app.ixtelor.repository.IxteLorRepository;

import dagger.internal.Factory;

import invite.InviteSharer;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RankingViewModelFactory implements Factory<RankingViewModel> {
  private final Provider<IxteLorRepository> repositoryProvider;

  private final Provider<DatastoreHelper> dataProvider;

  private final Provider<LiveEventBus> clientProvider;

  private final Provider<InviteSharer> storageProvider;

  private final Provider<AppEventBus> configProvider;

  public RankingViewModelFactory(Provider<IxteLorRepository> repositoryProvider,
      Provider<DatastoreHelper> dataProvider, Provider<LiveEventBus> clientProvider,
      Provider<InviteSharer> storageProvider, Provider<AppEventBus> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataProvider = dataProvider;
    this.clientProvider = clientProvider;
    this.storageProvider = storageProvider;
    this.configProvider = configProvider;
  }

  @Override
  public RankingViewModel get() {
    // Every call queries each provider once and returns a new view model. Argument order must
    // match the RankingViewModel constructor.
    return newInstance(repositoryProvider.get(), dataProvider.get(), clientProvider.get(), storageProvider.get(), configProvider.get());
  }

  // Same as calling the constructor. Nothing is resolved here either; the providers are first
  // asked for values when get() runs.
  public static RankingViewModelFactory create(
      Provider<IxteLorRepository> repositoryProvider, Provider<DatastoreHelper> dataProvider,
      Provider<LiveEventBus> clientProvider, Provider<InviteSharer> storageProvider,
      Provider<AppEventBus> configProvider) {
    return new RankingViewModelFactory(repositoryProvider, dataProvider, clientProvider, storageProvider, configProvider);
  }

  // Builds directly from already resolved dependencies, bypassing the providers.
  public static RankingViewModel newInstance(IxteLorRepository repository,
      DatastoreHelper data, LiveEventBus client, InviteSharer storage, AppEventBus config) {
    return new RankingViewModel(repository, data, client, storage, config);
  }
}
