package betatesting

/** The beta testing settings screen, as its presenter drives it. */
interface BetaTestingView {
    fun renderBetaState(enabled: Boolean)
    fun onBetaToggled(enabled: Boolean)
}
