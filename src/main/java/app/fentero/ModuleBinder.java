package app.fentero;

import com.jalnetix.bundesliga.data.DatastoreHelper;
import com.jalnetix.bundesliga.di.api.game.GameRepository;
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository;

/**
 * This class provides a way to bind a view model with data sources.
 */
public final class ModuleBinder {

    /**
     * Binds a data source to a view model.
     *
     * @param target   the view model that needs data
     * @param datastore the data source
     */
    public static void bindData(final FenteRoViewModel target, final DatastoreHelper datastore) {
        // Each binder assigns exactly one field. Calling it again replaces the earlier source, and
        // null is stored as given.
        target.datastore = datastore;
    }

    /**
     * Binds a data source to a view model.
     *
     * @param target   the view model that needs data
     * @param repository the data source
     */
    public static void bindGeneralSection(final FenteRoViewModel target, final GeneralSectionRepository repository) {
        // Independent of the other binders, so the three may run in any order.
        target.generalSectionRepository = repository;
    }

    /**
     * Binds a data source to a view model.
     *
     * @param target   the view model that needs data
     * @param repository the data source
     */
    public static void bindGame(final FenteRoViewModel target, final GameRepository repository) {
        // Fills the field named repository, which holds the game source.
        target.repository = repository;
    }

}
