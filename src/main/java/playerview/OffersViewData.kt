/*
 * Holds an offers badge's count text, text color, icon and background.
 */
package playerview

import android.graphics.drawable.Drawable

open class OffersViewData(
    var offersCount: String,
    val offersTextColor: Int,
    val offersLeftIcon: Drawable?,
    val offersBackground: Drawable?
)
