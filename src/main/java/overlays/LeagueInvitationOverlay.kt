package overlays

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.di.api.InvitationsApiService
import com.jalnetix.bundesliga.di.api.LeagueApiService
import io.reactivex.schedulers.Schedulers
import util.ViewUtils
import retrofit2.Retrofit

/**
 * Invites the user into the league of an invitation link: joining accepts the invitation code when there is one,
 * else joins the league directly; on success the listener gets the league, on failure the user is told.
 */
class LeagueInvitationOverlay(context: Context, league: LeagueData, inviteCode: String?, listener: LeagueInvitationListener) :
    MessageOverlay(context, context.getString(R.string.overlay_league_invitation, league.name),
        R.string.overlay_join to { join(league, inviteCode, listener) }, R.string.overlay_close to listener::onClose) {

    private companion object {
        fun join(league: LeagueData, inviteCode: String?, listener: LeagueInvitationListener) {
            val retrofit = App.instance.component.get(Retrofit::class.java)
            val call = if (inviteCode != null) retrofit.create(InvitationsApiService::class.java).acceptInvitationCode(inviteCode).map { }
            else retrofit.create(LeagueApiService::class.java).joinLeague(league.leagueId).map { }
            call.subscribeOn(Schedulers.io()).observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                .subscribe({ listener.onJoined(league) }, { ViewUtils.showMessage(R.string.server_error_message) })
        }
    }
}
