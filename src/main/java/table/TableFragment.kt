/*
 * Declares a Fragment subclass with no views or behaviour added.
 */
package table

import androidx.fragment.app.Fragment

class TableFragment : Fragment()
