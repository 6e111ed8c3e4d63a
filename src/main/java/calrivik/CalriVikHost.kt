package calrivik

/** A screen that can open the membership shop; the membership dialogs call it when the user chooses to upgrade. */
interface CalriVikHost {
    fun openCalriVik()
}
