/*
 * An empty fragment that the home pager uses for its transfers page.
 */
package market

import androidx.fragment.app.Fragment

class MarketFragment : Fragment()
