package com.jalnetix.bundesliga.modules.main.achievements.adapter.holders;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.modules.main.achievements.view.OpenedAchievementView;

import r9.BaseViewHolder;

import ta.Achievement;

public class AchievementOpenViewHolder extends BaseViewHolder {
    @BindView(R.id.achievement_opened)
    OpenedAchievementView openedAchievement;

    public AchievementOpenViewHolder(View itemView) {
        super(itemView);

        // Fills openedAchievement from itemView. This must happen before bindAchievement is
        // called.
        ButterKnife.bind(this, itemView);
    }

    public void bindAchievement(Achievement achievement) {
        openedAchievement.set(achievement);
    }
}
