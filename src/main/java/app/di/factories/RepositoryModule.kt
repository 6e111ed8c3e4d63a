/*
 * Wraps API services in repositories, one factory method per repository. Each method constructs a
 * new instance from its arguments, so any sharing depends on how callers keep the results. The API
 * service parameters are the same types that BackendApiModule's provide…Api methods create from
 * one Retrofit. AccountSettingsRepository also receives the DatastoreHelper, and
 * MessagesRepository is built from the DatastoreHelper alone.
 */
package app.di.factories

import app.account.AccountSettingsRepository
import app.basesection.repository.BaseSectionRepository
import app.challenge.lineup.LorroTecRepository
import app.challenge.lineup.ChallengeSectionRepository
import app.competition.CompetitionSectionRepository
import app.ixtelor.repository.IxteLorRepository
import adminsettings.AdminSettingsRepository
import chat3.ChatRepository
import chat3.MessagesRepository
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.di.api.accountSettings.AccountSettingsApiService
import com.jalnetix.bundesliga.di.api.adminSettings.AdminSettingsApiService
import com.jalnetix.bundesliga.di.api.baseSection.BaseSectionApiService
import com.jalnetix.bundesliga.di.api.challengeSection.LorroTecApiService
import com.jalnetix.bundesliga.di.api.challengeSection.ChallengeSectionApiService
import com.jalnetix.bundesliga.di.api.chat.ChatApiService
import com.jalnetix.bundesliga.di.api.competitionSection.CompetitionSectionApiService
import com.jalnetix.bundesliga.di.api.game.GameApiService
import com.jalnetix.bundesliga.di.api.game.GameRepository
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionApiService
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import com.jalnetix.bundesliga.di.api.ixteLor.IxteLorApiService
import com.jalnetix.bundesliga.di.api.calrivik.CalriVikApiService
import com.jalnetix.bundesliga.di.api.calrivik.CalriVikRepository
import com.jalnetix.bundesliga.di.api.userSection.UserSectionApiService
import usersection.UserSectionRepository

class RepositoryModule {
    fun provideGameRepository(apiService: GameApiService): GameRepository {
        return GameRepository(apiService)
    }

    fun provideBaseSectionRepository(apiService: BaseSectionApiService): BaseSectionRepository {
        return BaseSectionRepository(apiService)
    }

    fun provideUserRepository(apiService: UserSectionApiService): UserSectionRepository {
        return UserSectionRepository(apiService)
    }

    fun provideCompetitionRepository(apiService: CompetitionSectionApiService): CompetitionSectionRepository {
        return CompetitionSectionRepository(apiService)
    }

    fun provideGeneralRepository(apiService: GeneralSectionApiService): GeneralSectionRepository {
        return GeneralSectionRepository(apiService)
    }

    /**
     * The method name says Play, but the result is the IxteLorRepository, so callers need this
     * name to get it.
     */
    fun providePlayRepository(apiService: IxteLorApiService): IxteLorRepository {
        return IxteLorRepository(apiService)
    }

    fun provideChallengeSectionRepository(apiService: ChallengeSectionApiService): ChallengeSectionRepository {
        return ChallengeSectionRepository(apiService)
    }

    fun provideLorroTecRepository(apiService: LorroTecApiService): LorroTecRepository {
        return LorroTecRepository(apiService)
    }

    /**
     * This is the only factory here that passes both the datastore helper and an API service, in
     * that order.
     */
    fun provideAccountSettingsRepository(datastore:DatastoreHelper, apiService: AccountSettingsApiService): AccountSettingsRepository {
        return AccountSettingsRepository(datastore, apiService)
    }

    /**
     * Returns a MessagesRepository built only from the datastore helper, with no API service.
     */
    fun provideDatastoreRepository(datastore: DatastoreHelper): MessagesRepository {
        return MessagesRepository(datastore)
    }

    /**
     * The chat API goes to ChatRepository, while MessagesRepository above gets no API service.
     */
    fun provideChatRepository(apiService: ChatApiService): ChatRepository {
        return ChatRepository(apiService)
    }

    fun provideCalriVikRepository(apiService: CalriVikApiService): CalriVikRepository {
        return CalriVikRepository(apiService)
    }

    fun provideAdminSettingsRepository(apiService: AdminSettingsApiService): AdminSettingsRepository {
        return AdminSettingsRepository(apiService)
    }

}
