/*
 * Popup panel that asks the user to accept or decline a league invitation. The main constructor
 * stores the league, the invite code and a RequestResultListener, fills in the league name,
 * description and cover image, and then wires the buttons. Accepting sends the code to
 * InvitationsRepository.confirmInvitation. Success reports the returned league, and failures are
 * routed by API error code to the league-full, slots-full or not-pro callbacks. The attribute
 * constructor only inflates and fills the views, so no buttons are wired and the league fields are
 * null.
 */
package com.jalnetix.bundesliga.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.entities_responses.ConfirmInvitationResponse
import com.jalnetix.bundesliga.common.utils.ApiErrorParser
import app.util.ImageLoader
import util.StringUtils
import com.jalnetix.bundesliga.domain.repository.InvitationsRepository
import preferences.Preferences
import javax.inject.Inject
import io.reactivex.observers.DisposableSingleObserver

class InvitePopupRequest : FrameLayout {

    private var leagueData: LeagueData? = null
    private var inviteCode: String? = null
    private var invitationListener: RequestResultListener? = null

    @Inject
    lateinit var prefsRepo: Preferences

    @Inject
    lateinit var invitationsRepo: InvitationsRepository

    constructor(
        context: Context,
        league: LeagueData?,
        inviteCode: String?,
        listener: RequestResultListener?
    ) : super(context) {
        leagueData = league
        this.inviteCode = inviteCode
        invitationListener = listener
        initViews(context)
        setupClickListeners()
    }

    constructor(
        context: Context, attrs: AttributeSet?, @AttrRes defStyle: Int
    ) : super(context, attrs, defStyle) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.invite_popup_request, this, true)
        // Both repositories are injected here, in both constructors, and must be set before the
        // accept click uses them.
        App.instance.component.inject(this)

        findViewById<TextView>(R.id.leagueNameText)?.text = leagueData?.name

        findViewById<TextView>(R.id.inviteLeagueDescText)?.text =
            String.format(resources.getString(R.string.invite_dialog_desc_championship), leagueData?.name)

        val leagueImage = findViewById<ImageView>(R.id.leagueImageView)
        ImageLoader.load(leagueImage, leagueData?.coverImage)
    }

    fun setupClickListeners() {
        findViewById<TextView>(R.id.declineBtn)?.setOnClickListener {
            invitationListener?.onInvitationDeclined()
        }

        findViewById<View>(R.id.rootDialogView)?.setOnClickListener { }

        findViewById<TextView>(R.id.acceptBtn)?.setOnClickListener {
            // A null or empty code sends no request and triggers no callback.
            if (!StringUtils.isEmpty(inviteCode)) {
                invitationsRepo.confirmInvitation(inviteCode, createConfirmCallback())
            }
        }
    }

    private fun createConfirmCallback(): DisposableSingleObserver<ConfirmInvitationResponse> {
        return object : DisposableSingleObserver<ConfirmInvitationResponse>() {
            override fun onSuccess(response: ConfirmInvitationResponse) {
                invitationListener?.onInvitationConfirmed(response.league)
            }

            /**
             * Only 4040 and 4090 reach the listener; any other error code is dropped silently.
             */
            override fun onError(throwable: Throwable) {
                // Error codes returned when confirming the invitation
                when (ApiErrorParser.getErrorCode(throwable)) {
                    4040 -> invitationListener?.onLeagueFull()

                    4090 -> {
                        val user = prefsRepo.getUser()
                        // A missing stored user counts as not pro, so it gets onUserNotPro.
                        if (user != null && user.isPro())
                            invitationListener?.onSlotsFull()
                        else
                            invitationListener?.onUserNotPro()
                    }
                }
            }
        }
    }

}
