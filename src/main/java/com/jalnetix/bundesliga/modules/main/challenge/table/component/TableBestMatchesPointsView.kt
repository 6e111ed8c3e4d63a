/*
 * Shows up to five point values from a list of best match days, one per slot, with a dash in every
 * slot the list does not reach. setHighlighted only stores a flag, and setFlags reads that flag to
 * choose the background of all five slots. So the flag must be set before setFlags is called for
 * it to show.
 */
package com.jalnetix.bundesliga.modules.main.challenge.table.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.main.challenge.table.overview.model.BestMatchDay
import app.ui.binding.TableBestMatchesPointsBinding
import helpers.AmountFormatter

class TableBestMatchesPointsView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {
    private lateinit var binding: TableBestMatchesPointsBinding
    private val matches: ArrayList<BestMatchDay> = ArrayList()
    private var highlighted: Boolean = false

    init {
        inflateBinding(context)
    }

    /**
     * Clears values left by an earlier call, so a shorter list does not leave old numbers behind.
     */
    private fun resetTexts() {
        binding.c.text = "-"
        binding.e.text = "-"
        binding.f.text = "-"
        binding.d.text = "-"
        binding.b.text = "-"
    }

    fun setFlags(flags: ArrayList<BestMatchDay>?) {
        // A null list leaves the current texts, backgrounds and stored list untouched.
        if (flags == null) return
        matches.clear()
        matches.addAll(flags)

        resetTexts()

        binding.c.setBackgroundResource(if (highlighted) R.drawable.linedup_manager_current else R.drawable.linedup_manager)
        binding.e.setBackgroundResource(if (highlighted) R.drawable.linedup_manager_current else R.drawable.linedup_manager)
        binding.f.setBackgroundResource(if (highlighted) R.drawable.linedup_manager_current else R.drawable.linedup_manager)
        binding.d.setBackgroundResource(if (highlighted) R.drawable.linedup_manager_current else R.drawable.linedup_manager)
        binding.b.setBackgroundResource(if (highlighted) R.drawable.linedup_manager_current else R.drawable.linedup_manager)

        // Slots are filled in the order c, e, f, d, b, and entries past index 4 are ignored. For a
        // list of three, c, e and f get formatted points while d and b keep the dash.
        for (i in flags.indices) {
            val point = flags[i].points
            when (i) {
                0 -> binding.c.text = AmountFormatter.format(point)
                1 -> binding.e.text = AmountFormatter.format(point)
                2 -> binding.f.text = AmountFormatter.format(point)
                3 -> binding.d.text = AmountFormatter.format(point)
                4 -> binding.b.text = AmountFormatter.format(point)
            }
        }
    }

    private fun inflateBinding(context: Context) {
        binding = TableBestMatchesPointsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setHighlighted(value: Boolean) {
        this.highlighted = value
    }
}
