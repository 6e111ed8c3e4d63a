package base

import androidx.fragment.app.Fragment
import butterknife.Unbinder
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import analytics.AnalyticsParam
import analytics.AnalyticsScreen

/**
 * Base of the older fragments: the pages of the main pager are told when they are shown or left
 * and asked to reload; ButterKnife bindings handed to [bindFragment] are released with the view.
 */
abstract class BaseFragment : Fragment() {

    private var unbinder: Unbinder? = null

    fun bindFragment(unbinder: Unbinder) {
        this.unbinder = unbinder
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    open fun refreshData() {}

    open fun onPageSelected() {}

    open fun onPageDeselected() {}

    /** Reported through the hosting activity, which keeps the last screen it reported. */
    fun trackFirebaseScreenEvent(screen: AnalyticsScreen, params: Array<out AnalyticsParam?>, forceTrack: Boolean = false) {
        (activity as? BaseActivity)?.trackFirebaseScreenEvent(screen, params, forceTrack)
    }
}
