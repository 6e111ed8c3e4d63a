/*
 * Holds a warning row. showEmptyWarning fills its text view with two string resources, each in its
 * own color, through setMultiColorText. Nothing is set in the constructor, so the text appears
 * only after showEmptyWarning is called.
 */
package lorrotec.ui

import androidx.recyclerview.widget.RecyclerView
import app.util.setMultiColorText
import app.ui.binding.EmptySquadWarningBinding
import com.jalnetix.bundesliga.R

class EmptyWarningViewHolder(private val binding: EmptySquadWarningBinding): RecyclerView.ViewHolder(binding.root){
    fun showEmptyWarning(){
        val textView = binding.warningTextView
        textView.setMultiColorText(
            text1 = textView.context.getString(R.string.challenge_lineup__switch_player__empty_warning),
            colorRes1 = R.color.kb4_low,
            text2 = textView.context.getString(R.string.challenge_lineup__switch_player__empty_warning_info),
            colorRes2 = R.color.kb4_secondary
        )
    }
}
