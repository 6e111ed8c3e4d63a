package app.challenge.performance;

import app.challenge.lineup.ChallengeSectionRepository;

/**
 * This class provides a way to bind a data source to a view model.
 */
public final class SourceBinder {

    /**
     * Binds a data source to a view model.
     *
     * @param target           the view model that needs data
     * @param challengeSectionRepository  the data source
     */
    public static void bind(final ChallengeMatchDayPerformanceViewModel target, final ChallengeSectionRepository challengeSectionRepository) {
        // Plain assignment with no null check, so a null repository is stored as given and
        // replaces any earlier one.
        target.challengeSectionRepository = challengeSectionRepository;
    }

}
