/*
 * Row holder that shows one opened achievement and fills it from AchievementData.
 */
package com.jalnetix.bundesliga.modules.main.achievements.adapter.holders;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.modules.main.achievements.view.OpenedAchievementView;

import base.BaseViewHolder;

import models.AchievementData;

public class AchievementOpenViewHolder extends BaseViewHolder {
    @BindView(R.id.achievement_opened)
    OpenedAchievementView openedAchievement;

    public AchievementOpenViewHolder(View itemView) {
        super(itemView);

        // This fills openedAchievement before any bindAchievement call, since binding runs in the
        // constructor.
        ButterKnife.bind(this, itemView);
    }

    public void bindAchievement(AchievementData achievement) {
        openedAchievement.set(achievement);
    }
}
