/*
 * Gives the play-field item and its listener slot-named aliases that stand for the same types.
 */
package slot

import com.jalnetix.bundesliga.modules.main.team.components.playfield.PlayFieldItem
import com.jalnetix.bundesliga.modules.main.team.components.playfield.PlayFieldItemListener

typealias PlayerSlotView = PlayFieldItem

typealias PlayerSlotClickListener = PlayFieldItemListener
