/*
 * Field-injection helpers that write the given dependencies straight into a GameLeaguesViewModel's
 * fields.
 */
package app.injection;

import com.jalnetix.bundesliga.data.DatastoreHelper;
import com.jalnetix.bundesliga.di.api.game.GameRepository;

public final class DependencyInjector {

    /**
     * A null target throws NullPointerException, while a null repository is stored as is.
     */
    public static void setRepository(GameLeaguesViewModel target, DatastoreHelper repository) {
        target.datastore = repository;
    }

    public static void setGame(GameLeaguesViewModel target, GameRepository repository) {
        target.repository = repository;
    }
}
