/*
 * Renders one offer for a player being sold: who offered what, how long the offer stays valid, and
 * the offering manager's photo. Callers set player, offer, listener and showDividerLine, then call
 * bind, which reads those fields. Offers with a user id get a countdown and turn grey once it runs
 * out.
 */
package com.jalnetix.bundesliga.modules.main.transfers.details.sellplayers

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalnetix.bundesliga.R
import util.CalendarUtils
import app.util.getTimeUnit
import app.util.isMinutesOrSeconds
import app.util.ImageLoader
import com.jalnetix.bundesliga.core.util.SpannableBuilder
import util.StringUtils
import com.jalnetix.bundesliga.data.model.MarketPlayerOffer
import com.jalnetix.bundesliga.data.model.TransferMarketSellPlayerItem
import formatting.PriceFormatter
import java.util.Locale
import kotlin.math.roundToInt

class TransfersSellPlayerOfferView : LinearLayout {

    var player: TransferMarketSellPlayerItem? = null
    var offer: MarketPlayerOffer? = null
    var listener: TransfersSellPlayerOfferListener? = null
    var showDividerLine: Boolean = false
    private val offerDescTextView get() = findViewById<TextView>(R.id.offerDescTextView)
    private val offerTimeText get() = findViewById<TextView>(R.id.offerTimeText)
    private val overlayView get() = findViewById<View>(R.id.overlayView)
    private val managerPhoto get() = findViewById<ImageView>(R.id.managerPhoto)

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        View.inflate(context, R.layout.item_sell_player_offer, this)
    }

    fun bind() {
        // Falls back to a generic manager label when the offer has no user name.
        val userName = if (StringUtils.allNotEmpty(offer?.userName)) offer?.userName
                        else resources.getString(R.string.rank_manager)

        val formattedPrice = String.format(resources.getString(R.string.euro_symbol_with_price), PriceFormatter.formatPrice(offer?.price))
        val offerText = String.format(resources.getString(R.string.sell_player_offer_desc_format), userName, formattedPrice)

        // Highlight the price part of the offer text
        val offerBuilder = SpannableBuilder(context, offerText)
        // The gold span starts at the first occurrence of the formatted price in the description
        // and runs to the end of the text.
        offerBuilder.addSpan(ForegroundColorSpan(resources.getColor(R.color.gold)),
                offerText.indexOf(formattedPrice), offerText.length)

        offerDescTextView?.text = offerBuilder.build()

        // Only offers tied to a user carry a countdown; others hide the time line entirely.
        offerTimeText?.visibility = if (StringUtils.allNotEmpty(offer?.userId)) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the overlay's space in the row when no divider is
        // wanted.
        overlayView?.visibility = if (showDividerLine) View.VISIBLE else INVISIBLE

        if (StringUtils.allNotEmpty(offer?.userId)) {
            val validUntil = CalendarUtils.parseMillis(offer?.validUntilDate)
            val now = CalendarUtils.nowMillis()
            // Remaining time in seconds
            val difference = (validUntil - now) / 1000

            if (difference > 0) {
                val expiry = difference.getTimeUnit()
                // The period is divided out and rounded. If the chosen unit's period is 3600, a
                // difference of 5400 seconds gives 1.5, which is shown as 2.
                val count = (difference / expiry.period).roundToInt()
                offerTimeText?.text = String.format(Locale.getDefault(), resources.getString(expiry.format), count)
                // Orange marks offers counted in minutes or seconds; longer spans stay light grey.
                offerTimeText?.setTextColor(resources.getColor(if (expiry.isMinutesOrSeconds()) R.color.textOrange else R.color.lightGrey))
                offerDescTextView.setOnClickListener { listener?.onOfferSelected(player, offer) }

            } else {
                // Expired offers drop compound drawables and lose the gold span when the plain
                // text is reset, and this branch sets no click listener.
                offerDescTextView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                offerDescTextView?.setTextColor(resources.getColor(R.color.grey))
                offerDescTextView?.text = offerText
                offerTimeText?.setTextColor(resources.getColor(R.color.grey))
                offerTimeText?.text = context.getString(R.string.expired)
            }

        } else {
            offerDescTextView.setOnClickListener { listener?.onOfferSelected(player, offer) }
        }

        // The photo is loaded by user id, but only when a user name is present.
        if (StringUtils.allNotEmpty(offer?.userName)) {
            ImageLoader.loadUserImage(context, offer?.userId, managerPhoto)
        }
    }
}
