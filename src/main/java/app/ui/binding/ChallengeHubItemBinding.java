/*
 * Gives a challenge hub list item typed access to its CardView root and eleven child views,
 * including a guideline, a custom countdown layout and several image and text views. inflate
 * expands list_item_challenge_hub without attaching it, optionally adds the result to the parent,
 * then passes it to bind. bind walks the ids one by one and remembers the current id, so the first
 * absent child is named in the thrown exception. It builds the binding only when every lookup
 * succeeds. challengeCardView is the root itself rather than a looked-up child, so it and getRoot
 * refer to the same CardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.ixteLor.countDownTimer.LiveMatchDayCountDownTimerLayout;

public final class ChallengeHubItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout activeChallengeView;

    @NonNull
    public final ImageView backgroundImageView;

    @NonNull
    public final TextView budgetLabelTextView;

    @NonNull
    public final TextView budgetTextView;

    @NonNull
    public final Guideline centerGuideline;

    /**
     * Same object as rootView. bind fills it by casting the root, not by searching for a child id.
     */
    @NonNull
    public final CardView challengeCardView;

    /**
     * Bound to the id challenge_count_down_view, whose name differs from the field's name.
     */
    @NonNull
    public final LiveMatchDayCountDownTimerLayout countDownTimer;

    @NonNull
    public final ImageView hostImageView;

    @NonNull
    public final TextView lineupLabelTextView;

    @NonNull
    public final View lineupSeparatorView;

    @NonNull
    public final TextView lineupTextView;

    @NonNull
    public final ImageView menuIconImageView;

    /**
     * Called only from bind, once all lookups have returned non-null views; no checks happen here.
     */
    private ChallengeHubItemBinding(@NonNull CardView rootView,
        @NonNull ConstraintLayout activeChallengeView, @NonNull ImageView backgroundImageView,
        @NonNull TextView budgetLabelTextView, @NonNull TextView budgetTextView,
        @NonNull Guideline centerGuideline, @NonNull CardView challengeCardView,
        @NonNull LiveMatchDayCountDownTimerLayout countDownTimer,
        @NonNull ImageView hostImageView, @NonNull TextView lineupLabelTextView,
        @NonNull View lineupSeparatorView, @NonNull TextView lineupTextView,
        @NonNull ImageView menuIconImageView) {
        this.rootView = rootView;
        this.activeChallengeView = activeChallengeView;
        this.backgroundImageView = backgroundImageView;
        this.budgetLabelTextView = budgetLabelTextView;
        this.budgetTextView = budgetTextView;
        this.centerGuideline = centerGuideline;
        this.challengeCardView = challengeCardView;
        this.countDownTimer = countDownTimer;
        this.hostImageView = hostImageView;
        this.lineupLabelTextView = lineupLabelTextView;
        this.lineupSeparatorView = lineupSeparatorView;
        this.lineupTextView = lineupTextView;
        this.menuIconImageView = menuIconImageView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order, so when several views are missing, the exception names the
     * earliest one in that order. ViewBindings.findChildViewById searches the root's children, not
     * the root itself, so the card reference, being the root, is taken by cast instead.
     */
    @NonNull
    public static ChallengeHubItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.active_challenge_view;
            ConstraintLayout activeChallengeView = ViewBindings.findChildViewById(rootView, id);
            if (activeChallengeView == null) {
                break missingId;
            }

            id = R.id.background_image_view;
            ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImageView == null) {
                break missingId;
            }

            id = R.id.budget_label_text_view;
            TextView budgetLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (budgetLabelTextView == null) {
                break missingId;
            }

            id = R.id.budget_text_view;
            TextView budgetTextView = ViewBindings.findChildViewById(rootView, id);
            if (budgetTextView == null) {
                break missingId;
            }

            id = R.id.center_guideline;
            Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
            if (centerGuideline == null) {
                break missingId;
            }

            // This cast happens before the remaining lookups, so a root that is not a CardView
            // fails here with ClassCastException rather than with the missing-id message.
            CardView challengeCardView = (CardView) rootView;

            id = R.id.challenge_count_down_view;
            LiveMatchDayCountDownTimerLayout countDownTimer = ViewBindings.findChildViewById(rootView, id);
            if (countDownTimer == null) {
                break missingId;
            }

            id = R.id.host_image_view;
            ImageView hostImageView = ViewBindings.findChildViewById(rootView, id);
            if (hostImageView == null) {
                break missingId;
            }

            id = R.id.lineup_label_text_view;
            TextView lineupLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (lineupLabelTextView == null) {
                break missingId;
            }

            id = R.id.lineup_separator_view;
            View lineupSeparatorView = ViewBindings.findChildViewById(rootView, id);
            if (lineupSeparatorView == null) {
                break missingId;
            }

            id = R.id.lineup_text_view;
            TextView lineupTextView = ViewBindings.findChildViewById(rootView, id);
            if (lineupTextView == null) {
                break missingId;
            }

            id = R.id.menu_icon_image_view;
            ImageView menuIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (menuIconImageView == null) {
                break missingId;
            }

            return new ChallengeHubItemBinding((CardView) rootView, activeChallengeView,
                    backgroundImageView, budgetLabelTextView, budgetTextView, centerGuideline,
                    challengeCardView, countDownTimer, hostImageView, lineupLabelTextView,
                    lineupSeparatorView, lineupTextView, menuIconImageView);
        }
        // Reached only through break, when id still holds the id whose lookup returned null. For
        // example, a layout without the host image gives a message ending in id/host_image_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChallengeHubItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to create layout params during inflation. If attachToParent is
        // true, a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.list_item_challenge_hub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
