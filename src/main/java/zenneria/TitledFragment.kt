/*
 * Pairs a fragment with the title to show for it.
 */
package zenneria

import androidx.fragment.app.Fragment

class TitledFragment(val title: String, val fragment: Fragment) {
}
