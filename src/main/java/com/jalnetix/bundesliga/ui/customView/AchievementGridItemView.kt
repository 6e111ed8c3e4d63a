/*
 * A row view that shows one shelf of up to three achievements. It inflates a binding with three
 * achievement slots and a shelf image. For a shelf of size 1, 2 or 3, it shows that many slots,
 * picks the matching shelf drawable, and binds each shown slot to the entry at the same index with
 * the shared click listener. Unused slots are made INVISIBLE rather than GONE, so the shown slots
 * keep their positions.
 */
package com.jalnetix.bundesliga.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.jalnetix.bundesliga.R
import app.ui.binding.AchievementGridItemBinding
import listeners.AchievementClickListener
import models.AchievementData
import achievement.AchievementShelf

class AchievementGridItemView constructor(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The binding is inflated and attached in the constructor, so bindShelf can be called right
     * after creation.
     */
    private var binding: AchievementGridItemBinding = AchievementGridItemBinding.inflate(LayoutInflater.from(getContext()), this, true)

    fun bindShelf(shelf: AchievementShelf?, listener: AchievementClickListener?) {
        // A null shelf leaves the view as it was. So does any size outside 1 to 3, because no
        // branch matches, and earlier slots and images stay in place.
        shelf?.let {
            when (it.size) {
                // Each branch sets all three visibilities, so reusing this view for a smaller
                // shelf hides the slots left over from a larger one.
                1 -> {
                    binding.firstAchievement.visibility = View.VISIBLE
                    binding.secondAchievement.visibility = View.INVISIBLE
                    binding.thirdAchievement.visibility = View.INVISIBLE
                    binding.shelfImage.setImageResource(R.drawable.shelf_01)

                    // Each entry is cast to AchievementData. data must hold at least size entries;
                    // for example, size 2 reads indices 0 and 1.
                    binding.firstAchievement.bindAchievement(it.data[0] as AchievementData, listener)
                }
                2 -> {
                    binding.firstAchievement.visibility = View.VISIBLE
                    binding.secondAchievement.visibility = View.VISIBLE
                    binding.thirdAchievement.visibility = View.INVISIBLE
                    binding.shelfImage.setImageResource(R.drawable.shelf_02)

                    binding.firstAchievement.bindAchievement(it.data[0] as AchievementData, listener)
                    binding.secondAchievement.bindAchievement(it.data[1] as AchievementData, listener)
                }
                3 -> {
                    binding.firstAchievement.visibility = View.VISIBLE
                    binding.secondAchievement.visibility = View.VISIBLE
                    binding.thirdAchievement.visibility = View.VISIBLE
                    binding.shelfImage.setImageResource(R.drawable.shelf_03)

                    binding.firstAchievement.bindAchievement(it.data[0] as AchievementData, listener)
                    binding.secondAchievement.bindAchievement(it.data[1] as AchievementData, listener)
                    binding.thirdAchievement.bindAchievement(it.data[2] as AchievementData, listener)
                }
            }
        }
    }
}
