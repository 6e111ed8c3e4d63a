/*
 * Grid row holder that binds an AchievementGridItemView through ButterKnife and passes each
 * achievement, with its display options, on to that view's bind.
 */
package com.jalnetix.bundesliga.modules.main.achievements.adapter.holders;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.customView.AchievementGridItemView;

import r9.BaseViewHolder;

import ra.AchievementViewOptions;

import ta.AchievementItem;

public class AchievementViewHolder extends BaseViewHolder {
    @BindView(R.id.achievement_grid_item)
    AchievementGridItemView achievementGridItemView;

    public AchievementViewHolder(View itemView) {
        super(itemView);

        // The field is set here, so it is ready before any bindAchievement call.
        ButterKnife.bind(this, itemView);
    }

    public void bindAchievement(AchievementItem achievement, AchievementViewOptions achievementViewOptions) {
        achievementGridItemView.bind(achievement, achievementViewOptions);
    }
}
