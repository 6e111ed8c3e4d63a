/*
 * A fragment for the inbox that adds nothing to the base Fragment.
 */
package inbox

import androidx.fragment.app.Fragment

class InboxFragment : Fragment()
