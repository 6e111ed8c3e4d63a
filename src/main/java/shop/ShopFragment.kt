/*
 * A bare Fragment subclass that adds no views or behaviour.
 */
package shop

import androidx.fragment.app.Fragment

class ShopFragment : Fragment()
