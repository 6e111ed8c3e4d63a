package calrivik

/** One benefit row of a ticket shop product. */
class BenefitUiModel(
    val iconRes: Int,
    val title: String,
    val isActive: Boolean
) {
    /** A benefit the product lacks belongs to the member plan, the fullest one. */
    val isAvailableInMember: Boolean get() = !isActive
}
