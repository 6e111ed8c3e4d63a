/*
 * Shows one product as a selectable card and shrinks its text, margins and description as the card
 * loses height. The constructor calls initLayout, which inflates the binding that every other
 * member needs. initLayout also installs a layout-change listener that moves each size linearly
 * between its expanded and collapsed resource value. bindProduct fills the card from a Product and
 * keeps a reference to it. updateStatusText can later replace the description, and selected copies
 * its state onto two child views.
 */
package com.jalnetix.bundesliga.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnetix.bundesliga.R
import app.ui.binding.CalriVikProductBinding
import app.util.resolveColor
import kotlin.math.roundToInt
import calrivik.Product

class KBProductLayout : ConstraintLayout {
	private lateinit var binding: CalriVikProductBinding

	/**
	 * Null and false both clear the selected state on bgSelectorImageButton and selectorView; only
	 * true sets it.
	 */
	var selected: Boolean? = false
		set(value) {
			field = value
			binding.apply {
				bgSelectorImageButton.isSelected = value == true
				selectorView.isSelected = value == true
			}
		}

	/**
	 * Stays null until bindProduct runs, because only this class can assign it.
	 */
	var product: Product? = null
		private set

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		initLayout(context)
	}

	fun initLayout(context: Context) {
		binding = CalriVikProductBinding.inflate(LayoutInflater.from(context), this, true)

		// Each diff value below is a rate of change per pixel of lost height, so the expanded and
		// collapsed heights must differ. For example, a 20 px name, a 14 px collapsed name and a
		// 60 px height difference give a rate of 0.1 px per px.
		val expandedHeight = resources.getDimension(R.dimen.ticket_shop_product_height)
		val diffHeight = expandedHeight - resources.getDimension(R.dimen.ticket_shop_product_height_collapsed)
		val productTextSizeDefault = resources.getDimensionPixelSize(R.dimen.product_name_text_size_default)
		val productTextSizeCollapsed = resources.getDimensionPixelSize(R.dimen.product_name_text_size_collapsed)
		val diffTextSize = (productTextSizeDefault - productTextSizeCollapsed) / diffHeight
		val priceTextSizeDefault = resources.getDimensionPixelSize(R.dimen.product_price_text_size_default)
		val priceTextSizeCollapsed = resources.getDimensionPixelSize(R.dimen.product_price_text_size_collapsed)
		val diffPriceTextSize = (priceTextSizeDefault - priceTextSizeCollapsed) / diffHeight
		val marginBottomDefault = resources.getDimension(R.dimen.product_margin_bottom)
		val marginBottomCollapsed = resources.getDimension(R.dimen.product_margin_bottom_collapsed)
		val diffMarginBottom = (marginBottomDefault - marginBottomCollapsed) / diffHeight
		val billingPeriodMarginBottomDefault = resources.getDimension(R.dimen.product_billing_margin_bottom)
		val billingPeriodMarginBottomCollapsed = resources.getDimension(R.dimen.product_billing_margin_bottom_collapsed)
		val diffBillingPeriodMarginBottom =
			(billingPeriodMarginBottomDefault - billingPeriodMarginBottomCollapsed) / diffHeight
		// Scales text sizes, margins and the description between the expanded and collapsed height
		binding.root.addOnLayoutChangeListener { v, left, top, right, bottom: Int, oldLeft, oldTop, oldRight, oldBottom ->
			val diffValue = expandedHeight - bottom
			// diffValue counts how far the bottom edge sits above expandedHeight. With the numbers
			// above, a diffValue of 30 gives a name size of 20 - 0.1 * 30 = 17 px.
			val newTextSize = productTextSizeDefault - (diffTextSize * diffValue)
			binding.productNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize)

			val newPriceTextSize = priceTextSizeDefault - (diffPriceTextSize * diffValue)
			binding.priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newPriceTextSize)

			val newMarginBottom = marginBottomDefault - (diffMarginBottom * diffValue)
			// Reassigning layoutParams below is what applies the new margin; changing the fields
			// alone would not update the layout.
			val params = binding.priceTextView.layoutParams as LayoutParams
			params.setMargins(
				params.leftMargin,
				params.topMargin,
				params.rightMargin,
				newMarginBottom.roundToInt()
			)
			binding.priceTextView.layoutParams = params

			val newBillingPeriodMarginBottom =
				billingPeriodMarginBottomDefault - (diffBillingPeriodMarginBottom * diffValue)
			val billingPeriodParams = binding.billingPeriodTextView.layoutParams as LayoutParams
			billingPeriodParams.setMargins(
				billingPeriodParams.leftMargin,
				billingPeriodParams.topMargin,
				billingPeriodParams.rightMargin,
				newBillingPeriodMarginBottom.roundToInt()
			)
			binding.billingPeriodTextView.layoutParams = billingPeriodParams

			// The fade uses a fixed 100 px range, independent of diffHeight. A diffValue of 30
			// gives alpha 0.7 and the description stays visible. A diffValue of 60 gives alpha 0.4
			// and the description is set to GONE.
			val collapseDiff = diffValue / 100f
			binding.descriptionTextView.alpha = 1.0f - collapseDiff
			if (1.0f - collapseDiff > 0.5f) binding.descriptionTextView.visibility = VISIBLE
			else binding.descriptionTextView.visibility = GONE
		}
	}

	/**
	 * The description color comes from product.titleColorRes, not from a description-specific
	 * color.
	 */
	fun bindProduct(product: Product) {
		this.product = product
		binding.apply {
			productNameTextView.text = product.title
			descriptionTextView.text = product.description
			descriptionTextView.setTextColor(this@KBProductLayout.context.resolveColor(product.titleColorRes))
			priceTextView.text = product.price
			billingPeriodTextView.text = product.per
		}
	}

	/**
	 * This overwrites the description and color that bindProduct set, so call it after bindProduct
	 * to keep the status text. isMember only matters when isPurchased is false.
	 */
	fun updateStatusText(isPurchased: Boolean, isMember: Boolean = false) {
		if (isPurchased) {
			binding.descriptionTextView.run {
				text = context.getString(R.string.ticket_shop__currently_active)
				setTextColor(context.resolveColor(R.color.kb4_alert))
			}
		} else {
			binding.descriptionTextView.run {
				val res = if (isMember) R.string.ticket_shop__member__description else R.string.ticket_shop__pro__description
				text = context.getString(res)
				setTextColor(context.resolveColor(R.color.kb4_secondary))
			}
		}
	}
}
