/*
 * Shows up to five best-match-day point values as a row of cells inside a custom FrameLayout. The
 * layout is inflated into the view itself during construction, so the cells exist before any
 * public call. Each call to setFlags first returns every cell to its empty placeholder look, then
 * restyles and fills one cell per given entry, in list order. Because of that reset, a shorter
 * list than the previous one leaves the trailing cells empty instead of showing old values.
 */
package com.jalnetix.bundesliga.modules.main.base.components.championship

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.main.challenge.table.overview.model.BestMatchDay
import helpers.AmountFormatter
import app.ui.binding.BaseChampionshipBestMatchesBinding

class BaseChampionshipBestMatchesLayout(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    /**
     * Assigned from init through inflateBinding; reading it before that point would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BaseChampionshipBestMatchesBinding

    init {
        inflateBinding(context)
    }

    /**
     * Sets all five cells to the placeholder state: empty background, white text and a dash.
     */
    private fun resetCells() {
        binding.firstBestMatch.setBackgroundResource(R.drawable.base_best_matches_empty)
        binding.firstBestMatch.setTextColor(resources.getColor(R.color.kb_01_white))
        binding.firstBestMatch.text = "-"
        binding.secondBestMatch.setBackgroundResource(R.drawable.base_best_matches_empty)
        binding.secondBestMatch.setTextColor(resources.getColor(R.color.kb_01_white))
        binding.secondBestMatch.text = "-"
        binding.thirdBestMatch.setBackgroundResource(R.drawable.base_best_matches_empty)
        binding.thirdBestMatch.setTextColor(resources.getColor(R.color.kb_01_white))
        binding.thirdBestMatch.text = "-"
        binding.fourthBestMatch.setBackgroundResource(R.drawable.base_best_matches_empty)
        binding.fourthBestMatch.setTextColor(resources.getColor(R.color.kb_01_white))
        binding.fourthBestMatch.text = "-"
        binding.fifthBestMatch.setBackgroundResource(R.drawable.base_best_matches_empty)
        binding.fifthBestMatch.setTextColor(resources.getColor(R.color.kb_01_white))
        binding.fifthBestMatch.text = "-"
    }

    // Fills the first five cells in order; further entries are ignored.
    fun setFlags(bestMatches: ArrayList<BestMatchDay>?) {
        // Resetting first keeps earlier values from surviving; after a call with five entries, a
        // call with two entries leaves cells three to five showing "-".
        resetCells()
        // A null list skips the loop entirely, so the row stays fully in placeholder state. An
        // index above 4 matches no branch and changes nothing.
        bestMatches?.forEachIndexed { index, bestMatchDay ->
            when (index) {
                // A filled cell switches to the filled background and midnight text, and shows the
                // entry's points as formatted by AmountFormatter.
                0 -> {
                    binding.firstBestMatch.setBackgroundResource(R.drawable.base_best_matches)
                    binding.firstBestMatch.setTextColor(resources.getColor(R.color.kb_08_midnight))
                    binding.firstBestMatch.text = AmountFormatter.format(bestMatchDay.points)
                }
                1 -> {
                    binding.secondBestMatch.setBackgroundResource(R.drawable.base_best_matches)
                    binding.secondBestMatch.setTextColor(resources.getColor(R.color.kb_08_midnight))
                    binding.secondBestMatch.text = AmountFormatter.format(bestMatchDay.points)
                }
                2 -> {
                    binding.thirdBestMatch.setBackgroundResource(R.drawable.base_best_matches)
                    binding.thirdBestMatch.setTextColor(resources.getColor(R.color.kb_08_midnight))
                    binding.thirdBestMatch.text = AmountFormatter.format(bestMatchDay.points)
                }
                3 -> {
                    binding.fourthBestMatch.setBackgroundResource(R.drawable.base_best_matches)
                    binding.fourthBestMatch.setTextColor(resources.getColor(R.color.kb_08_midnight))
                    binding.fourthBestMatch.text = AmountFormatter.format(bestMatchDay.points)
                }
                4 -> {
                    binding.fifthBestMatch.setBackgroundResource(R.drawable.base_best_matches)
                    binding.fifthBestMatch.setTextColor(resources.getColor(R.color.kb_08_midnight))
                    binding.fifthBestMatch.text = AmountFormatter.format(bestMatchDay.points)
                }
            }
        }
    }

    private fun inflateBinding(context: Context) {
        // With attachToRoot set to true, the inflated layout is added as a child of this
        // FrameLayout, so no separate addView call is needed.
        binding = BaseChampionshipBestMatchesBinding.inflate(
            LayoutInflater.from(this.context),
            this,
            true
        )
    }
}
