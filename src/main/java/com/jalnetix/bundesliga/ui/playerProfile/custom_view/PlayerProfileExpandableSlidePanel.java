/*
 * Builds a player-profile header that shows status, market value and points, can show a banner ad,
 * and has three panels (placement, market value, points) that slide open and shut. Panel content
 * is attached from outside through addPanelView, and setContentHeight sets the height every panel
 * opens to. Button clicks go through onClick to a toggle method, which collapses any other visible
 * panel before expanding the chosen one. Each height animation reports its end through the shared
 * animationListener, which tells the SlidePanelListener whether any panel is still showing, so
 * setSlidePanelListener must run before any panel is toggled.
 */
package com.jalnetix.bundesliga.ui.playerProfile.custom_view;

import listeners.SlidePanelListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalnetix.bundesliga.App;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.common.constants.enums.PanelType;
import com.jalnetix.bundesliga.data.model.FeedItem;
import com.jalnetix.bundesliga.data.model.LeaguePlayerStats;
import com.jalnetix.bundesliga.data.model.PlayerSeasonStatsData;
import com.jalnetix.bundesliga.data.model.entities_responses.PlayerSeasonResponse;

import helpers.AmountFormatter;
import util.DateFormatter;
import utils.DateTextFormatter;
import app.util.ErrorLogger;
import app.util.ImageLoader;
import helpers.ImageUrls;
import util.StringUtils;

import stats.PlayerSeasonStatsItem;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.ui.binding.PlayerProfilePanelBinding;

import ads.AdPlacement;

import helpers.MoneyFormatter;

/**
 * Player profile header with expandable placement, market value and points panels.
 */

public class PlayerProfileExpandableSlidePanel extends LinearLayout implements View.OnClickListener {

    private final PlayerProfilePanelBinding binding;

    /**
     * Shared by every collapse and expand animation, so switching panels fires it twice: once when
     * the old panel finishes collapsing and once when the new one finishes expanding.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // A collapse sets its panel to GONE on the last frame, so by the time this runs a
            // closed panel no longer counts as shown.
            if (isAnyPanelShown())
                listener.onPanelOpened();
            else
                listener.onPanelClosed();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Created on the first loadAd call for non-members and then kept, so later calls build no new
     * ad.
     */
    private AdView adView;
    /**
     * Starts at 1 and is the height every panel expands to, and the height handed to
     * seasonStatsView, until setContentHeight replaces it.
     */
    private int contentHeight = 1;
    private SlidePanelListener listener;
    /**
     * Last status code applied by setStatus or bindPlayerStats.
     */
    private int status = 0;

    public PlayerProfileExpandableSlidePanel(Context context, AttributeSet attsr) {
        super(context, attsr);
        // Inflated with attach set to true so the bound views are children of this layout before
        // init hides the panels and wires the clicks.
        binding = PlayerProfilePanelBinding.inflate(LayoutInflater.from(getContext()), this, true);
        init(context);
    }

    private void collapse(final View view) {
        final View contentView = view;
        // Kept visible while it shrinks; the start height is whatever the last layout pass
        // measured.
        contentView.setVisibility(View.VISIBLE);
        final int initialHeight = contentView.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the view is hidden rather than left at a computed height;
                // expand resets the height to 0 before reopening it.
                if (interpolatedTime == 1) {
                    contentView.setVisibility(View.GONE);
                } else {
                    // For a start height of 600 px at interpolatedTime 0.25 this sets 600 - 150 =
                    // 450 px.
                    contentView.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    contentView.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                // Tells the animation system that the view's bounds change each frame, so the
                // layout is redone while it runs.
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        int duration = (int) (initialHeight / contentView.getContext().getResources().getDisplayMetrics().density);
        a.setDuration(duration);
        a.setAnimationListener(animationListener);
        contentView.startAnimation(a);
    }

    private void expand(final View view) {
        final View contentView = view;
        contentView.setVisibility(View.VISIBLE);
        contentView.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The target is contentHeight, the same for all three panels, so each opens to the height
        // set by setContentHeight.
        final int targetHeight = contentHeight;
        // Starting at 0 keeps the first frame from jumping straight to full height.
        contentView.getLayoutParams().height = 0;
        contentView.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // With targetHeight 500 at interpolatedTime 0.5 the panel is 250 px tall.
                contentView.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
                contentView.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        int duration = (int) Math.abs(contentHeight / this.getResources().getDisplayMetrics().density);
        a.setDuration(duration);
        a.setAnimationListener(animationListener);
        contentView.startAnimation(a);
    }

    private String getStatusText(int status) {
        // Codes 0, 1 and 2 map directly to indices 0 to 2, then each power of two maps to the next
        // index (4 to 3, 8 to 4, up to 256 to 9), so the array needs ten entries; any other code,
        // such as 3, returns "".
        String[] statusTextItems = getContext().getResources().getStringArray(R.array.player_status_types);
        switch (status) {
            case 0:
                return statusTextItems[0];
            case 1:
                return statusTextItems[1];
            case 2:
                return statusTextItems[2];
            case 4:
                return statusTextItems[3];
            case 8:
                return statusTextItems[4];
            case 16:
                return statusTextItems[5];
            case 32:
                return statusTextItems[6];
            case 64:
                return statusTextItems[7];
            case 128:
                return statusTextItems[8];
            case 256:
                return statusTextItems[9];
        }
        return "";
    }

    private void init(Context context) {
        // Panels are hidden first so isAnyPanelShown starts out false.
        hidePanels();
        setButtonListeners();
    }

    /**
     * Scale is the container width divided by the ad width, so the ad fits the container. For example, a
     * 320 px ad in a 360 px container gives 1.125. Nothing changes while either width is still 0.
     */
    private void scaleToWidth(View view, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int bWidth = binding.adContainer.getWidth();
        int aWidth = view.getMeasuredWidth();

        if (aWidth > 0 && bWidth > 0) {
            if (aWidth != bWidth) {
                float scale;

                if (aWidth > bWidth) {
                    scale = ((float) bWidth) / aWidth;
                } else {
                    scale = ((float) bWidth) / aWidth;
                }

                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }

    private void hidePanels() {
        binding.placementPanel.setVisibility(GONE);
        binding.marketValuePanel.setVisibility(GONE);
        binding.pointsPanel.setVisibility(GONE);
    }

    private void setButtonListeners() {
        binding.placementButton.setOnClickListener(this);
        binding.marketValueButton.setOnClickListener(this);
        binding.pointsButton.setOnClickListener(this);
        binding.lineupImage.setOnClickListener(this);
    }

    /**
     * The view is appended to the panel's children; calling twice for one type adds both views.
     */
    public void addPanelView(View panelView, PanelType type) {
        switch (type) {
            case PLACEMENT:
                binding.placementPanel.addView(panelView);
                break;
            case MARKETVALUE:
                binding.marketValuePanel.addView(panelView);
                break;
            case POINTS:
                binding.pointsPanel.addView(panelView);
                break;
        }

    }

    /**
     * Each visible panel starts its own collapse, then onPointsPanelCollapsed is reported
     * whichever panel was open, even when none was.
     */
    public void collapseOpenPanels() {
        if (binding.placementPanel.isShown()) {
            collapse(binding.placementPanel);
        }

        if (binding.marketValuePanel.isShown()) {
            collapse(binding.marketValuePanel);
        }

        if (binding.pointsPanel.isShown()) {
            collapse(binding.pointsPanel);
        }

        listener.onPointsPanelCollapsed();
    }

    /**
     * Errors from setData or refresh are logged rather than thrown, and contentHeight is passed
     * along as the height to use.
     */
    public void bindSeasonStats(List<PlayerSeasonResponse> playerSeasonResponses, List<PlayerSeasonStatsItem> playerSeasonStatsItems, String playerPosition) {
        try {
            binding.seasonStatsView.setData(playerSeasonResponses, playerSeasonStatsItems, contentHeight);
            binding.seasonStatsView.refresh();
        } catch (Exception ex) {
            ErrorLogger.INSTANCE.log(ex);
        }
    }

    /**
     * Unlike the toggles, this checks for a missing listener and then does nothing.
     */
    void onFooterClick() {
        if (listener != null)
            listener.onLineupClicked();
    }

    /**
     * If the panel is shown it collapses; otherwise the other two collapse and this one expands,
     * and the listener is told in either case.
     */
    void toggleMarketValuePanel() {
        if (binding.marketValuePanel.isShown()) {
            collapse(binding.marketValuePanel);
            listener.onMarketValuePanelCollapsed();
        } else {
            if (binding.placementPanel.isShown()) {
                collapse(binding.placementPanel);
            }
            if (binding.pointsPanel.isShown()) {
                collapse(binding.pointsPanel);
            }
            expand(binding.marketValuePanel);
            listener.onMarketValuePanelExpanded();
        }
    }

    /**
     * Same flow as the market-value toggle, but the season stats view is also refreshed once the
     * expansion has started.
     */
    void togglePlacementPanel() {

        if (binding.placementPanel.isShown()) {
            collapse(binding.placementPanel);
            listener.onPlacementPanelCollapsed();
        } else {
            if (binding.marketValuePanel.isShown()) {
                collapse(binding.marketValuePanel);
            }
            if (binding.pointsPanel.isShown()) {
                collapse(binding.pointsPanel);
            }
            expand(binding.placementPanel);
            binding.seasonStatsView.refresh();
            listener.onPlacementPanelExpanded();
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatch compares against the bound button and image ids; clicks from any other view are
        // ignored.
        int id = v.getId();
        if (id == binding.placementButton.getId()) {
            togglePlacementPanel();
        } else if (id == binding.marketValueButton.getId()) {
            toggleMarketValuePanel();
        } else if (id == binding.pointsButton.getId()) {
            togglePointsPanel();
        } else if (id == binding.lineupImage.getId()) {
            onFooterClick();
        }

    }

    /**
     * Same flow as the other toggles, applied to the points panel.
     */
    void togglePointsPanel() {
        if (binding.pointsPanel.isShown()) {
            collapse(binding.pointsPanel);
            listener.onPointsPanelCollapsed();
        } else {
            if (binding.placementPanel.isShown()) {
                collapse(binding.placementPanel);
            }
            if (binding.marketValuePanel.isShown()) {
                collapse(binding.marketValuePanel);
            }
            expand(binding.pointsPanel);
            listener.onPointsPanelExpanded();
        }
    }

    public void loadAd() {
        // Members get no ad; this is checked on every call before anything is built.
        if (App.getInstance().getComponent().getSessionManager().getUser().isMember()) return;

        if (adView == null) {
            AdPlacement placement = AdPlacement.PREMIUM_BANNER_PLAYER_PROFILE;
            adView = new AdView(getContext());
            adView.setAdUnitId(placement.getPlacementId());
            adView.setAdSize(new AdSize(placement.getWidth(), placement.getHeight()));
            adView.loadAd(new AdRequest.Builder().build());
            // The container is cleared so the new AdView is its only child.
            binding.adContainer.removeAllViews();
            binding.adContainer.addView(adView);
            // Scaling is hooked onto the AdView's first child only if one exists right after
            // loadAd; if there is none, no scaling listener is added.
            if (adView.getChildCount() > 0) {
                final View childAt = adView.getChildAt(0);
                if (childAt != null) {
                    // Each layout change of that child rescales it against the container's current
                    // width.
                    childAt.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                        scaleToWidth(childAt, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                    });
                }
            }
        }
    }

    /**
     * The stored value is used by later expands and by bindSeasonStats; the layout params written
     * here apply on the next layout pass and are overwritten by expand and collapse.
     */
    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        binding.placementPanel.getLayoutParams().height = this.contentHeight;
        binding.marketValuePanel.getLayoutParams().height = this.contentHeight;
        binding.pointsPanel.getLayoutParams().height = this.contentHeight;
    }

    public void setPlayerStatusNews(@Nullable FeedItem feedItem) {
        if (feedItem == null)
            return;

        Calendar cal;

        // An unparsable date is logged and replaced with the current time, so a date text is still
        // produced.
        try {
            cal = DateFormatter.toCalendar(feedItem.getDate());

        } catch (Exception ex) {
            ErrorLogger.INSTANCE.log(ex);
            cal = Calendar.getInstance();
        }
        String textDate = DateTextFormatter.format(cal.getTime());
        // An empty formatted date hides the date view instead of showing blank text.
        if (!StringUtils.isEmpty(textDate)) {
            binding.statusNewsDate.setText(textDate);
            binding.statusNewsDate.setVisibility(VISIBLE);
        } else {
            binding.statusNewsDate.setVisibility(GONE);
        }

        // The message is replaced only when the feed item carries a non-empty status message;
        // otherwise the earlier text stays.
        if (feedItem.getMeta() != null && !StringUtils.isEmpty(feedItem.getMeta().getStatusMessage()))
            binding.statusMessage.setText(feedItem.getMeta().getStatusMessage());
    }

    /**
     * Sets the status icon and message for the given player status.
     *
     * @param status Player Status
     */
    public void setStatusIcon(int status) {
        // Clearing the background first stops the yellow-red card drawable set for code 16 from
        // staying when a different status is shown.
        binding.statusIcon.setBackgroundResource(0);
        // Codes are 0 and single powers of two up to 256; any other value, including a combination
        // such as 3, falls to the default branch.
        switch (status) {
            case 0:
                binding.statusIcon.setText(R.string.iconf_checked);
                binding.statusIcon.setTextColor(getCompatColor(R.color.user_match_day_total_text));
                binding.statusMessage.setText(R.string.spieler_fit);
                break;
            case 1:
                binding.statusIcon.setText(R.string.iconf_injured);
                binding.statusIcon.setTextColor(getCompatColor(R.color.alizarin_red_color));
                binding.statusMessage.setText(R.string.spieler_verletzt);
                break;
            case 2:
                binding.statusIcon.setText(R.string.iconf_stricken);
                binding.statusIcon.setTextColor(getCompatColor(R.color.tumbleweed_brown_color));
                binding.statusMessage.setText(R.string.spieler_angeschlagen);
                break;
            case 4:
                binding.statusIcon.setText(R.string.iconf_rehab);
                binding.statusIcon.setTextColor(getCompatColor(R.color.carrot_orange_color));
                binding.statusMessage.setText(R.string.spieler_aufbautraining);
                break;
            case 8:
                binding.statusIcon.setText(R.string.iconf_lmd_card);
                binding.statusIcon.setTextColor(getCompatColor(R.color.alizarin_red_color));
                binding.statusMessage.setText(R.string.spieler_rot_gesperrt);
                break;
            case 16:
                // This code uses a drawable instead of an icon-font glyph, so the text is cleared.
                binding.statusIcon.setBackgroundResource(R.drawable.ic_yellow_red_card);
                binding.statusIcon.setText("");
                binding.statusIcon.setTextColor(getCompatColor(R.color.alizarin_red_color));
                binding.statusMessage.setText(R.string.spieler_gelb_roten_karte);
                break;
            case 32:
                binding.statusIcon.setText(R.string.iconf_lmd_card);
                binding.statusIcon.setTextColor(getCompatColor(R.color.broom_yellow_color));
                binding.statusMessage.setText(R.string.spieler_5_gelben_karte);
                break;
            case 64:
                binding.statusIcon.setText(R.string.iconf_absent);
                binding.statusIcon.setTextColor(getCompatColor(R.color.alizarin_red_color));
                binding.statusMessage.setText(R.string.spieler_not_in_kader);
                break;
            case 128:
                binding.statusIcon.setText(R.string.iconf_absent);
                binding.statusIcon.setTextColor(getCompatColor(R.color.alizarin_red_color));
                binding.statusMessage.setText(R.string.spieler_not_in_bundesliga);
                break;
            case 256:
                binding.statusIcon.setText(R.string.iconf_absent);
                binding.statusIcon.setTextColor(getCompatColor(R.color.alizarin_red_color));
                binding.statusMessage.setText(R.string.spieler_abwesend);
                break;
            default:
                // The default branch sets only the icon and colour and leaves the status message
                // as it was.
                binding.statusIcon.setText(R.string.iconf_question);
                binding.statusIcon.setTextColor(getResources().getColor(R.color.manager_profile_2_header_points_description));
                break;

        }
    }

    public void setTendency(int tendency) {
        // Only 1 shows the up arrow; any other value, including 0, shows the down arrow.
        binding.tendencyIcon.setImageResource(tendency == 1 ? R.drawable.icn_tendency_up : R.drawable.icn_tendency_down);
        binding.tendencyIcon.setVisibility(VISIBLE);
    }

    public void setStatus(int status, String statusText) {
        this.status = status;
        // setStatusIcon writes its own status message, so statusText must be set afterwards for
        // the caller's text to win.
        setStatusIcon(this.status);
        binding.statusMessage.setText(statusText);
        String st = getStatusText(this.status);
        binding.statusName.setText(st);
    }

    public void reset() {
    }

    public void setSlidePanelListener(SlidePanelListener listener) {
        this.listener = listener;
    }

    public void bindPlayerStats(LeaguePlayerStats stats, PlayerSeasonStatsData data) {

        // The formatted currency amount is inserted into the market-value string resource.
        binding.marketValue.setText(String.format(getContext().getString(R.string.profil_market_value_with_currency), MoneyFormatter.INSTANCE.formatCurrency(stats.getMarketValue())));

        binding.points.setText(MoneyFormatter.INSTANCE.formatNumber(stats.getPoints()));
        binding.statsPlaceholder.setVisibility(View.GONE);
        binding.statsContent.setVisibility(View.VISIBLE);

        String statusName = stats.getStatusName(getResources());
        // An empty status name falls back to the fit label.
        if (!StringUtils.isEmpty(statusName)) {
            binding.statusName.setText(statusName);
        } else {
            binding.statusName.setText(R.string.player_status_Fit);
        }

        status = stats.getStatus();

        // This also sets statusMessage from the status code, replacing any text set earlier by
        // setPlayerStatusNews.
        setStatusIcon(status);
        binding.seasonStatsSummary.setStats(data, AmountFormatter.getDefault());

        // The lineup image is loaded for the current league, with a background drawable as the
        // placeholder.
        if (stats.shouldShowLineupLink()) {
            binding.lineupContainer.setVisibility(View.VISIBLE);
            String lineupImageUrl = ImageUrls.lineupUrl(App.getInstance().getComponent().getSessionManager().getCurrentLeagueId());
            ImageLoader.INSTANCE.loadImage(binding.lineupImage, lineupImageUrl, R.drawable.lmd_background);
        } else {
            // INVISIBLE keeps the container's space in the layout, unlike GONE.
            binding.lineupContainer.setVisibility(View.INVISIBLE);
        }
    }

    private int getCompatColor(@ColorRes int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public int getSlideButtonHeight() {
        // Returns 0 until the button has been laid out.
        return binding.placementButton.getHeight();
    }

    public boolean isAnyPanelShown() {
        // isShown also needs every ancestor to be visible, so hiding this whole header makes this
        // false even while a panel is open.
        return binding.placementPanel.isShown() || binding.marketValuePanel.isShown() || binding.pointsPanel.isShown();
    }

    public void setPlayProbability(int prob) {
        // The probability is inserted into the appearance-rate string using the device's default
        // locale.
        binding.playProbability.setText(String.format(Locale.getDefault(), getContext().getString(R.string.appearance_rate), prob));
    }
}
