/*
 * Inflates a product card whose text sizes, margins and description visibility follow its current
 * height, interpolating linearly between expanded and collapsed dimension resources. The scale
 * factors are computed once in setupBinding, and a layout-change listener applies them each time
 * the root is laid out, so the card follows any resizing by its parent. bindProduct fills the
 * texts from a Product, updateStatusText can then replace the description, and setSelected mirrors
 * the selection onto two child views.
 */
package com.jalnetix.bundesliga.version4.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnetix.bundesliga.R
import app.ui.binding.ProductLayoutBinding
import kotlin.math.roundToInt
import model.Product
import util.getColor

class KBProductLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private lateinit var binding: ProductLayoutBinding
    var product: Product? = null
        private set

    var selected: Boolean? = false
        private set

    init {
        setupBinding(context)
    }

    fun setupBinding(context: Context) {
        binding = ProductLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        val expandedHeight = resources.getDimension(R.dimen.ticket_shop_product_height)
        val diffHeight = expandedHeight - resources.getDimension(R.dimen.ticket_shop_product_height_collapsed)

        val expandedNameSize = resources.getDimensionPixelSize(R.dimen.product_name_text_size_default)
        val diffNameSize = expandedNameSize - resources.getDimensionPixelSize(R.dimen.product_name_text_size_collapsed)
        // Each scale is the change per pixel of height, and Int divided by Float gives Float: name
        // sizes 20 and 14 over heights 300 and 200 give 0.06, so the expanded and collapsed
        // heights must differ or the scales are not finite.
        val scaleNameSize = diffNameSize / diffHeight

        val expandedPriceSize = resources.getDimensionPixelSize(R.dimen.product_price_text_size_default)
        val diffPriceSize = expandedPriceSize - resources.getDimensionPixelSize(R.dimen.product_price_text_size_collapsed)
        val scalePriceSize = diffPriceSize / diffHeight

        val expandedPriceMarginBottom = resources.getDimension(R.dimen.product_margin_bottom)
        val diffPriceMarginBottom =
            expandedPriceMarginBottom - resources.getDimension(R.dimen.product_margin_bottom_collapsed)
        val scalePriceMarginBottom = diffPriceMarginBottom / diffHeight

        val expandedBillingMarginBottom = resources.getDimension(R.dimen.product_billing_margin_bottom)
        val diffBillingMarginBottom =
            expandedBillingMarginBottom - resources.getDimension(R.dimen.product_billing_margin_bottom_collapsed)
        val scaleBillingMarginBottom = diffBillingMarginBottom / diffHeight

        // Shrinks texts and margins proportionally to how far the layout is collapsed
        binding.root.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, _ ->
            val newNameSize = expandedNameSize - (scaleNameSize * (expandedHeight - bottom))
            // Uses the same interpolation as the name: with those numbers a bottom of 250 is 50 px
            // short of expanded, giving a name size of 20 - 0.06 * 50 = 17 px; bottom stands in
            // for the height, so the root is assumed to sit at top 0.
            val newPriceSize = expandedPriceSize - (scalePriceSize * (expandedHeight - bottom))
            val newPriceMarginBottom = expandedPriceMarginBottom - (scalePriceMarginBottom * (expandedHeight - bottom))
            val newBillingMarginBottom =
                expandedBillingMarginBottom - (scaleBillingMarginBottom * (expandedHeight - bottom))

            // The size unit is pixels because the dimensions were read as pixel values, not sp.
            binding.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newNameSize)
            binding.priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newPriceSize)

            val priceLayoutParams = binding.priceTextView.layoutParams as ConstraintLayout.LayoutParams
            priceLayoutParams.setMargins(
                priceLayoutParams.leftMargin,
                priceLayoutParams.topMargin,
                priceLayoutParams.rightMargin,
                newPriceMarginBottom.roundToInt()
            )
            // Reassigning layoutParams is what makes the view request a new layout with the
            // changed margin.
            binding.priceTextView.layoutParams = priceLayoutParams

            val billingLayoutParams = binding.billingTextView.layoutParams as ConstraintLayout.LayoutParams
            billingLayoutParams.setMargins(
                billingLayoutParams.leftMargin,
                billingLayoutParams.topMargin,
                billingLayoutParams.rightMargin,
                newBillingMarginBottom.roundToInt()
            )
            binding.billingTextView.layoutParams = billingLayoutParams

            // Fades the description over the first 100 px of collapse: at 50 px the alpha is
            // exactly 0.5 and the view is hidden, since only values above 0.5 stay visible; past
            // 100 px the alpha goes negative.
            binding.descriptionTextView.alpha = 1f - ((expandedHeight - bottom) / 100f)
            binding.descriptionTextView.visibility = (if (binding.descriptionTextView.alpha > 0.5f) VISIBLE else GONE)
        }
    }

    /**
     * Overwrites the description that bindProduct set, so it must run after bindProduct; isGo
     * takes priority, and hasGoProInCart only chooses between the two other texts.
     */
    fun updateStatusText(isGo: Boolean, hasGoProInCart: Boolean = false) {
        if (isGo) {
            binding.descriptionTextView.text = binding.descriptionTextView.context.getString(R.string.ticket_shop__currently_active)
            binding.descriptionTextView.setTextColor(
                getColor(
                    binding.descriptionTextView.context,
                    R.color.kb4_alert
                )
            )
        } else {
            binding.descriptionTextView.text = binding.descriptionTextView.context.getString(
                if (hasGoProInCart) R.string.ticket_shop__member__description else R.string.ticket_shop__pro__description
            )
            binding.descriptionTextView.setTextColor(
                getColor(
                    binding.descriptionTextView.context,
                    R.color.kb4_secondary
                )
            )
        }
    }

    fun bindProduct(product: Product) {
        this.product = product
        binding.nameTextView.text = product.getName()
        binding.descriptionTextView.text = product.getDescription()
        binding.descriptionTextView.setTextColor(
            getColor(
                context,
                product.getColorRes()
            )
        )
        binding.priceTextView.text = product.getPrice()
        binding.billingTextView.text = product.getBillingInfo()
    }

    /**
     * Null and false both clear the selected state on the button and the indicator; only true sets
     * it, though the selected property still keeps the null.
     */
    fun setSelected(s: Boolean?) {
        selected = s
        binding.selectButton.isSelected = selected == true
        binding.selectedIndicator.isSelected = selected == true
    }
}
