/*
 * Exposes league, player, market, scout-list, activity-feed, line-up and manager-profile calls of
 * IxteLorApiService as suspend functions. Each method makes one service call and passes its
 * arguments through as given. Only placeAnOffer and setPlayerTransferPrice build a request object
 * themselves. The LoadResult methods run that call inside coroutineScope with a try/catch, so the
 * block's value is Success holding the response or ErrorResult holding the caught Throwable. The
 * repository keeps no state beyond the service reference, so it imposes no order on calls; any
 * sequencing the server expects is up to callers.
 */
package app.ixtelor.repository

import api.request.PlaceAnOfferRequest
import api.request.SaveLineUpRequest
import api.request.SendLeagueActivityCommentRequest
import api.request.SetTargetPriceRequest
import api.response.EmptyResponse
import api.response.InviteFriendsCodeResponse
import api.response.LeagueActivitiesActivityDetailsResponse
import api.response.LeagueActivitiesResponse
import api.response.LeagueActivityCommentsResponse
import api.response.LeagueRankingResponse
import api.response.ManagerDashboardResponse
import api.response.ManagerPerformanceResponse
import api.response.ManagerSquadResponse
import api.response.CalroRexResponse
import api.response.MyElevenResponse
import api.response.MyPlayersResponse
import api.response.PlaceBidResponse
import api.response.SyreLorResponse
import api.response.DranoZoResponse
import api.response.PlayerProfileHistory
import api.response.PlayerResponse
import api.response.PlayerTransfersResponse
import api.response.PlayersOnTransferResponse
import api.response.RecommendedLeaguesResponse
import api.response.ScoutPlayersListResponse
import api.response.TeamCenterResponse
import api.response.TeamProfileResponse
import api.response.UrlDataResponse
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import com.jalnetix.bundesliga.data.response.BudgetResponse
import com.jalnetix.bundesliga.di.api.ixteLor.IxteLorApiService
import kotlinx.coroutines.coroutineScope

/**
 * Thin wrapper over IxteLorApiService. Most methods turn each call into a LoadResult, so
 * callers branch on Success or ErrorResult instead of catching. The manager-profile methods near
 * the end are the exception: they return the raw response and let failures propagate.
 */
class IxteLorRepository(
    private val ixteLorApiService: IxteLorApiService
) {

    /**
     * leagueId is nullable here, unlike in getMyPlayersLineUp, and a null is passed to the service
     * as is; what a missing league means is decided there, not in this repository.
     */
    suspend fun getMyPlayers(
        leagueId: String?
    ): LoadResult<MyPlayersResponse> {
        // coroutineScope only supplies a suspending scope; nothing is launched inside it, so the
        // method's result is just the value of the try/catch expression below.
        return coroutineScope {
            try {
                // The call suspends here until the service returns or throws; nothing is cached,
                // so each invocation reaches the service again.
                val response =
                    ixteLorApiService.getMyPlayers(leagueId)
                // The response is wrapped unchanged; this repository never inspects or reshapes
                // what the service returns.
                Success(response)
            } catch (e: Throwable) {
                // A failed call reaches the caller as ErrorResult carrying the original Throwable
                // rather than as an exception, so callers branch on the result type instead of
                // catching.
                ErrorResult(e)
            }
        }
    }

    /**
     * Same wrapping as getMyPlayers and the same MyPlayersResponse type, but leagueId is required
     * and a different service method supplies the data.
     */
    suspend fun getMyPlayersLineUp(
        leagueId: String
    ): LoadResult<MyPlayersResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.getMyPlayersLineUp(leagueId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * leagueId comes before playerId, matching the argument order of the service call; swapping
     * them would still compile, since both are String.
     */
    suspend fun getPlayer(
        leagueId: String,
        playerId: String
    ): LoadResult<PlayerResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.getPlayer(leagueId, playerId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * limit is optional and forwarded even when null; any default used for a null limit is chosen
     * by the service, not here.
     */
    suspend fun getSyreLor(
        leagueId: String,
        playerId: String,
        limit: Int?
    ): LoadResult<SyreLorResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.getSyreLor(leagueId, playerId, limit)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Takes the same league and player pair as getPlayer and returns DranoZoResponse through the
     * same Success or ErrorResult wrapping.
     */
    suspend fun getDranoZo(
        leagueId: String,
        playerId: String
    ): LoadResult<DranoZoResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.getDranoZo(leagueId, playerId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * startPosition is forwarded without any range check, so zero, negative or too-large values
     * reach the service exactly as given.
     */
    suspend fun getPlayerTransferHistory(
        leagueId: String,
        playerId: String,
        startPosition: Int
    ): LoadResult<PlayerProfileHistory> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.getPlayerTransferHistory(leagueId, playerId, startPosition)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Returns PlayerTransfersResponse for one player in one league; no paging argument is taken,
     * unlike getPlayerTransferHistory.
     */
    suspend fun getPlayerTransfers(
        leagueId: String,
        playerId: String
    ): LoadResult<PlayerTransfersResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.getPlayerTransfers(leagueId, playerId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Scoped only by league; no player id is involved in this call.
     */
    suspend fun getPlayersOnTransfer(
        leagueId: String
    ): LoadResult<PlayersOnTransferResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.getPlayersOnTransfer(leagueId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * The only LoadResult method with no parameters, so the service call is not tied to any
     * league.
     */
    suspend fun getRecommendedLeagues(): LoadResult<RecommendedLeaguesResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.getRecommendedLeagues()
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * position may be null and is then forwarded as null; leagueId and competitionId are both
     * required and passed in that order.
     */
    suspend fun getTeamCenterOfManager(
        leagueId: String,
        competitionId: String,
        position: Int?
    ): LoadResult<TeamCenterResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.getTeamCenterOfManager(leagueId, competitionId, position)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Identified by teamId rather than a player or manager id, within the given league.
     */
    suspend fun getTeamProfileData(
        leagueId: String,
        teamId: String
    ): LoadResult<TeamProfileResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.getTeamProfileData(leagueId, teamId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * price is not validated here, so zero or negative amounts are sent as given.
     */
    suspend fun placeAnOffer(
        leagueId: String,
        playerId: String,
        price: Double
    ): LoadResult<PlaceBidResponse> {
        return coroutineScope {
            try {
                // Only price goes into the request body: for example placeAnOffer("L", "P",
                // 2500000.0) builds PlaceAnOfferRequest(2500000.0) and passes "L" and "P" as
                // separate service arguments.
                val response =
                    ixteLorApiService.placeAnOffer(leagueId, playerId, PlaceAnOfferRequest(price))
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Returns PlaceBidResponse, the same type as the other market actions, rather than
     * EmptyResponse.
     */
    suspend fun removePlayerFromMarket(
        leagueId: String,
        playerId: String
    ): LoadResult<PlaceBidResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.removePlayerFromMarket(leagueId, playerId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Yields EmptyResponse, so Success carries no data; it only tells the caller that no exception
     * was thrown.
     */
    suspend fun removePlayerFromScoutList(
        leagueId: String,
        playerId: String
    ): LoadResult<EmptyResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.removePlayerFromScoutList(leagueId, playerId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * The caller builds the whole SaveLineUpRequest; this method neither checks nor alters it and
     * passes it with the league id.
     */
    suspend fun saveLineUp(
        activeLeagueId: String,
        request: SaveLineUpRequest
    ): LoadResult<EmptyResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.saveLineUp(activeLeagueId, request)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Delegates to sendLeagueActivityComment; the caller-built request is forwarded untouched
     * together with the league and activity ids.
     */
    suspend fun sendComment(
        leagueId: String,
        activityId: String,
        request: SendLeagueActivityCommentRequest,
    ): LoadResult<EmptyResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.sendLeagueActivityComment(leagueId, activityId, request)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Unlike placeAnOffer, playerId is not a separate service argument here but travels inside the
     * request body.
     */
    suspend fun setPlayerTransferPrice(
        leagueId: String,
        playerId: String,
        price: Double,
    ): LoadResult<PlaceBidResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.setPlayerTransferPrice(leagueId, SetTargetPriceRequest(playerId, price))
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Takes no offer id, unlike acceptManagerOffer, so only the league and player ids reach the
     * service.
     */
    suspend fun acceptKickbaseOffer(
        leagueId: String,
        playerId: String
    ): LoadResult<PlaceBidResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.acceptKickbaseOffer(leagueId, playerId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Needs the offerId in addition to league and player; the EmptyResponse result means Success
     * only signals that the call did not throw.
     */
    suspend fun withdrawOffer(
        leagueId: String,
        playerId: String,
        offerId: String
    ): LoadResult<EmptyResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.withdrawOffer(leagueId, playerId, offerId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Takes the same three ids in the same order as declineManagerOffer and returns the same type,
     * so callers can switch between accept and decline without reshaping arguments.
     */
    suspend fun acceptManagerOffer(
        leagueId: String,
        playerId: String,
        offerId: String,
    ): LoadResult<PlaceBidResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.acceptManagerOffer(leagueId, playerId, offerId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Counterpart of removePlayerFromScoutList, with the same arguments and EmptyResponse result.
     */
    suspend fun addPlayerToScoutList(
        leagueId: String,
        playerId: String
    ): LoadResult<EmptyResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.addPlayerToScoutList(leagueId, playerId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Only the league id is sent, so the call is not limited to particular players.
     */
    suspend fun clearAllScoutPlayersList(
        leagueId: String
    ): LoadResult<EmptyResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.clearAllScoutPlayersList(leagueId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Mirror of acceptManagerOffer; the offerId chooses which offer is declined.
     */
    suspend fun declineManagerOffer(
        leagueId: String,
        playerId: String,
        offerId: String,
    ): LoadResult<PlaceBidResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.declineManagerOffer(leagueId, playerId, offerId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * BudgetResponse comes from a different response package than the other types, but the
     * wrapping is the same.
     */
    suspend fun fetchBudget(
        leagueId: String,
    ): LoadResult<BudgetResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.fetchBudget(leagueId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * start and limit go unchanged to getLeagueActivitiesFeed; with start 0 and limit 20 exactly
     * those numbers are sent, and no clamping of zero or negative values happens here.
     */
    suspend fun getActivitiesFeed(
        leagueId: String,
        start: Int,
        limit: Int
    ): LoadResult<LeagueActivitiesResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.getLeagueActivitiesFeed(leagueId, start, limit)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Delegates to getScoutPlayersList; the repository name differs from the service name.
     */
    suspend fun getAllScoutPlayers(
        leagueId: String,
    ): LoadResult<ScoutPlayersListResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.getScoutPlayersList(leagueId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Scoped to one league; the code is returned inside InviteFriendsCodeResponse without any
     * processing.
     */
    suspend fun getInviteFriendsCode(
        leagueId: String,
    ): LoadResult<InviteFriendsCodeResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.getInviteFriendsCode(leagueId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Pages through comments of one activity with the same start and limit pair as
     * getActivitiesFeed, forwarded unchecked.
     */
    suspend fun getLeagueActivityComments(
        leagueId: String,
        activityId: String,
        start: Int,
        limit: Int
    ): LoadResult<LeagueActivityCommentsResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.getLeagueActivityComments(leagueId, activityId, start, limit)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * Fetches a single activity by id within the league, unlike the paged feed.
     */
    suspend fun getLeagueActivityData(
        leagueId: String,
        activityId: String,
    ): LoadResult<LeagueActivitiesActivityDetailsResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.getLeagueActivityData(leagueId, activityId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * matchDay defaults to null, so callers may omit it, and the service then receives null.
     */
    suspend fun getLeagueRanking(
        leagueId: String,
        matchDay: Int? = null
    ): LoadResult<LeagueRankingResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.getLeagueRanking(leagueId, matchDay)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * target comes before leagueId here, the reverse of most methods in this class; both are
     * forwarded as given.
     */
    suspend fun getLigaInsiderData(
        target: String,
        leagueId: String
    ): LoadResult<UrlDataResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.getLigaInsiderData(target, leagueId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }

    /**
     * No LoadResult wrapping: any exception from the service propagates out of this suspend call,
     * so callers must catch it themselves; managerId comes before leagueId.
     */
    suspend fun getManagerPerformance(
        managerId: String,
        leagueId: String,
    ): ManagerPerformanceResponse {
        return ixteLorApiService.getManagerPerformance(managerId, leagueId)
    }

    /**
     * Both ids are nullable and passed as is, and failures propagate as exceptions rather than
     * ErrorResult.
     */
    suspend fun getManagerProfileDashboard(
        managerId: String?,
        leagueId: String?,
    ): ManagerDashboardResponse {
        return ixteLorApiService.getManagerProfileDashboard(managerId, leagueId)
    }

    /**
     * Returns the raw CalroRexResponse; startPosition is forwarded unchecked, and a failure
     * propagates to the caller.
     */
    suspend fun getManagerProfileTransfers(
        managerId: String,
        leagueId: String,
        startPosition: Int,
    ): CalroRexResponse {
        return ixteLorApiService.getManagerProfileTransfers(managerId, leagueId, startPosition)
    }

    /**
     * Like getManagerProfileDashboard, it accepts null ids and lets any failure propagate as an
     * exception.
     */
    suspend fun getManagerSquadDetails(
        managerId: String?,
        leagueId: String?,
    ): ManagerSquadResponse {
        return ixteLorApiService.getManagerSquadDetails(managerId, leagueId)
    }

    /**
     * Back to the LoadResult wrapping; keyed only by userId, with no league id involved.
     */
    suspend fun getMyEleven(
        userId: String,
    ): LoadResult<MyElevenResponse> {
        return coroutineScope {
            try {
                val response =
                    ixteLorApiService.getMyEleven(userId)
                Success(response)
            } catch (e: Throwable) {
                ErrorResult(e)
            }
        }
    }
}
