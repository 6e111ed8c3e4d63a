package base

import androidx.fragment.app.DialogFragment
import butterknife.Unbinder

/** Base of the older dialogs: the ButterKnife binding handed to [bindFragment] is released with the view. */
abstract class BaseDialogFragment : DialogFragment() {

    private var unbinder: Unbinder? = null

    fun bindFragment(unbinder: Unbinder) {
        this.unbinder = unbinder
    }

    /** Closes the dialog; the older dialogs call this from their buttons. */
    fun dismissDialog() = dismiss()

    override fun onDestroyView() {
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }
}
