package calrivik

import androidx.annotation.DrawableRes

/** One benefit row of a shop card, as CalriVikMapper builds it. */
data class BenefitUiModel(
    @DrawableRes val iconRes: Int,
    val title: String,
    val isActive: Boolean
) {
    /** A benefit the product lacks belongs to the member plan, the fullest one. */
    val isAvailableInMember: Boolean get() = !isActive
}
