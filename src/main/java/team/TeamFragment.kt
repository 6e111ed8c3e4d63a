/*
 * A plain Fragment subclass; it adds no layout or logic.
 */
package team

import androidx.fragment.app.Fragment

class TeamFragment : Fragment()
