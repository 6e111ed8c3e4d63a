/*
 * Inflates a card for an achievement that has been opened and fills it from an AchievementData.
 * The constructor inflates the layout and gives the experience label, the money label and the
 * progress bar track and fill their tinted, masked backgrounds. set() then decides whether the
 * progress bar and the earnings label show, and writes the name, description, earnings and
 * experience texts. Earnings are shown in millions with two decimals and a dot as the separator in
 * any locale.
 */
package com.jalnetix.bundesliga.modules.main.achievements.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnetix.bundesliga.App;
import com.jalnetix.bundesliga.R;

import helpers.DimenUtils;
import helpers.MaskDrawableHelper;

import java.util.Locale;

import app.ui.binding.OpenedAchievementBinding;

import achievement.AchievementAttrs;
import models.AchievementData;

/**
 * View showing an opened achievement
 */
public class OpenedAchievementView extends RelativeLayout {

    /** UI binding */
    private OpenedAchievementBinding binding;


    // - Constructor

    public OpenedAchievementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackgrounds(context);
    }


    // - UI

    // Inflates the layout and applies the masked backgrounds
    private void applyBackgrounds(Context context) {
        // attachToParent is true, so the inflated layout becomes this view's child and binding is
        // ready before applyBackgrounds uses it.
        binding = OpenedAchievementBinding.inflate(LayoutInflater.from(context), this, true);

        // Each masked drawable tints a mask shape with one colour, so the labels and the bar keep
        // the mask's outline.
        binding.gainedExp.setBackground(MaskDrawableHelper.createMaskedDrawable(
                context,
                context.getResources().getColor(R.color.achiv_gained_exp_background),
                R.drawable.mask_achivement_progress_bg));

        binding.earnedMoney.setBackground(MaskDrawableHelper.createMaskedDrawable(
                context,
                context.getResources().getColor(R.color.achiv_earned_money_background),
                R.drawable.mask_achivement_progress_bg));

        binding.progressBackground.setBackground(MaskDrawableHelper.createMaskedDrawable(
                context,
                context.getResources().getColor(R.color.white30),
                R.drawable.mask_achivement_progress_bg_v3));

        binding.progressFill.setBackground(MaskDrawableHelper.createMaskedDrawable(
                context,
                context.getResources().getColor(R.color.white),
                R.drawable.mask_achivement_progress_bg_v3));
    }


    // - Appearance

    private void updateVisibility() {
        // Re-read on every set() call, so a settings change shows up the next time data is bound.
        if (App.getInstance().getComponent().getSettings().isEarningsHidden()) binding.earnedMoney.setVisibility(View.GONE);
        else binding.earnedMoney.setVisibility(View.VISIBLE);
    }

    /**
     * Set opened achievement data
     *
     * @param data achievement data
     */
    public void set(AchievementData data) {
        // With null data the view keeps whatever it showed before.
        if (data == null) return;

        updateVisibility();

        if (data.isProgressBar()) {
            binding.progressContainer.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams helpParams = (RelativeLayout.LayoutParams) binding.progressFill.getLayoutParams();
            // The fill width is a fraction of a 125 dp track, e.g. a progress of 0.4 gives 50 dp
            // converted to pixels; the int cast drops any fraction of a pixel.
            helpParams.width = (int) (DimenUtils.dpToPx(125) * data.getProgress());
            binding.progressFill.setLayoutParams(helpParams);
        } else {
            binding.progressContainer.setVisibility(View.GONE);
        }

        AchievementAttrs attrs = data.getAttrs();
        // Without attrs the previous name and description stay on screen.
        if (attrs != null) {
            binding.name.setText(attrs.getName());
            binding.description.setText(attrs.getDescription());
        }

        // Scales to millions, e.g. 1250000 becomes "1.25", while a comma-decimal locale gives
        // "1,25".
        String tokens = String.format(Locale.getDefault(), "%.2f", data.getEarnings() / 1000000.0);
        // Forces the dot, so that example always ends up as "+1.25MIO".
        tokens = tokens.replaceAll(",", ".");
        binding.earnedMoney.setText(String.format("+%sMIO", tokens));

        binding.gainedExp.setText(String.format(Locale.getDefault(), "+%dXP", data.getExperience()));
    }
}
