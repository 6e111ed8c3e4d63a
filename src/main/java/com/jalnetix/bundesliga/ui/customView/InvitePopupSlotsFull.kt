/*
 * Popup panel shown when invitation slots are full. It inflates
 * invite_popup_slots_full_main_league into itself, and its later button asks the listener to
 * dismiss the popup. The two-argument constructor forwards to the three-argument one with defStyle
 * 0, which is the form LayoutInflater uses for XML. On both attribute paths the listener stays
 * null.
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

class InvitePopupSlotsFull : FrameLayout {

    private var invitationListener: InvitationListener? = null

    constructor(context: Context, invitationListener: InvitationListener?) : super(context) {
        this.invitationListener = invitationListener
        initViews(context)
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        @AttrRes defStyle: Int
    ) : super(context, attrs, defStyle) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.invite_popup_slots_full_main_league,
            this, true)
        findViewById<TextView>(R.id.laterBtn)?.setOnClickListener {
            invitationListener?.dismissPopup()
        }
        // An empty listener makes the root clickable, so taps on the panel do not fall through to
        // views behind it.
        findViewById<FrameLayout>(R.id.rootLayout)?.setOnClickListener { }
    }

}
