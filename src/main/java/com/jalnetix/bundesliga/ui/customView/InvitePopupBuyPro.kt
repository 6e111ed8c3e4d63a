/*
 * Popup panel that offers the pro upgrade. It inflates invite_popup_buy_pro into itself and wires
 * two buttons. The update button first asks the listener to dismiss the popup, then opens
 * ProManagerTicketsActivity with isFromPaywall false. The later button only dismisses. The
 * attribute constructor leaves the listener null, so on that path dismissal does nothing.
 */
package com.jalnetix.bundesliga.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.payment.ProManagerTicketsActivity
import com.jalnetix.bundesliga.ui.settings.dialog.listener.InvitationListener

class InvitePopupBuyPro : FrameLayout {
    private var invitationListener: InvitationListener? = null

    constructor(context: Context, invitationListener: InvitationListener?) : super(context) {
        this.invitationListener = invitationListener
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.invite_popup_buy_pro, this, true)
        findViewById<TextView>(R.id.updateBtn)?.setOnClickListener {
            invitationListener?.dismissPopup()
            context.startActivity(
                ProManagerTicketsActivity.getLaunchIntent(
                    context,
                    false
                )
            )
        }
        findViewById<TextView>(R.id.laterBtn)?.setOnClickListener {
            invitationListener?.dismissPopup()
        }
        // An empty click listener makes the root clickable, so taps on the panel are consumed
        // rather than passed to views behind it.
        findViewById<FrameLayout>(R.id.rootLayout)?.setOnClickListener { }
    }
}
