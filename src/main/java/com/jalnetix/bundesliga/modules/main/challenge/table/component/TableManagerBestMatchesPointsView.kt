/*
 * Marks one slot with the best-match image for each best match day whose status is 2. Slots are
 * filled in the order c, e, f, d, b.
 */
package com.jalnetix.bundesliga.modules.main.challenge.table.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.main.challenge.table.overview.model.BestMatchDay
import app.ui.binding.TableManagerBestMatchesPointsBinding

class TableManagerBestMatchesPointsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private lateinit var binding: TableManagerBestMatchesPointsBinding

    init {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        binding = TableManagerBestMatchesPointsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setFlags(flags: ArrayList<BestMatchDay>?) {
        // A null list changes nothing.
        flags ?: return
        // Only the count of finished entries matters: with seven of them, all five slots get the
        // image and the rest are ignored. Slots past the count are not reset, so they keep
        // whatever image they already had.
        val finished = flags.filter { it.status == 2 }
        for (i in finished.indices) {
            when (i) {
                0 -> binding.c.setImageResource(R.drawable.championship_match_best)
                1 -> binding.e.setImageResource(R.drawable.championship_match_best)
                2 -> binding.f.setImageResource(R.drawable.championship_match_best)
                3 -> binding.d.setImageResource(R.drawable.championship_match_best)
                4 -> binding.b.setImageResource(R.drawable.championship_match_best)
            }
        }
    }
}
