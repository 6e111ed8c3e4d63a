/*
 * Popup panel shown when a league is full. It inflates invite_popup_league_full_main_league into
 * itself, and its later button asks the listener to dismiss the popup. When the popup is built
 * through the attribute constructor, the listener stays null and the button has no effect.
 */
package com.jalnetix.bundesliga.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.settings.dialog.listener.InvitationListener

class InvitePopupLeagueFull : FrameLayout {

    private var invitationListener: InvitationListener? = null

    constructor(context: Context, listener: InvitationListener?) : super(context) {
        invitationListener = listener
        initViews(context)
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        @AttrRes defStyle: Int
    ) : super(context, attrs, defStyle) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.invite_popup_league_full_main_league,
            this, true)

        findViewById<TextView>(R.id.laterBtn)?.setOnClickListener {
            invitationListener?.dismissPopup()
        }

        // During construction the popup has no parent, so rootView is the popup itself. Its empty
        // listener consumes taps on the panel.
        rootView?.setOnClickListener { }
    }

}
