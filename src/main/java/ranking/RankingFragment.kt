/*
 * An empty Fragment subclass with no members or layout.
 */
package ranking

import androidx.fragment.app.Fragment

class RankingFragment : Fragment()
