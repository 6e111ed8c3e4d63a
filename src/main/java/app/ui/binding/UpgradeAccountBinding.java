/*
 * Collects the root and eighteen named children of the upgrade account activity layout into one
 * holder whose fields never change. Among them are a navigation bar, a benefits list, two product
 * layouts, a billing term switch, consent text, submit and restore buttons, a progress bar and a
 * MotionLayout. Callers get an instance from either inflate overload, which both end in bind, or
 * by calling bind on a view they already inflated. bind looks up each child in
 * constructor-parameter order and throws a NullPointerException naming the first ID it cannot
 * find. A returned binding therefore never has a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.KBProductLayout;

/**
 * View binding for the upgrade account layout.
 */
public final class UpgradeAccountBinding implements ViewBinding {

    /**
     * Root of the activity layout; it is reachable only through getRoot, with no public field for
     * it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backIconImageView;
    @NonNull
    public final RecyclerView benefitsList;
    @NonNull
    public final TextView benefitsTitleTextView;
    @NonNull
    public final LinearLayout billingPeriodLayout;
    @NonNull
    public final SwitchCompat billingTermSwitchCompat;
    @NonNull
    public final TextView consentTextView;
    /**
     * Both product slots use the same custom KBProductLayout type and differ only in the ID they
     * are found by.
     */
    @NonNull
    public final KBProductLayout firstProductLayout;
    /**
     * Guideline is a ConstraintLayout helper that positions other views. It is bound like any
     * other child, so the layout must keep it.
     */
    @NonNull
    public final Guideline guideline;
    /**
     * Found by ID under the root, so this MotionLayout is a descendant and not the root itself.
     */
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final ConstraintLayout navigationBarLayout;
    @NonNull
    public final LinearLayout notificationLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button restorePurchaseButton;
    /**
     * Bound from R.id.scrollview, whose ID has no underscore even though the field name is
     * scrollView.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final KBProductLayout secondProductLayout;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView yearlySaveTextView;

    /**
     * Private; the parameters mirror the fields in declaration order, and bind passes the found
     * views in that same order.
     */
    private UpgradeAccountBinding(@NonNull final ConstraintLayout rootLayout,
                                 @NonNull final ImageView backIconImageView,
                                 @NonNull final RecyclerView benefitsList,
                                 @NonNull final TextView benefitsTitleTextView,
                                 @NonNull final LinearLayout billingPeriodLayout,
                                 @NonNull final SwitchCompat billingTermSwitchCompat,
                                 @NonNull final TextView consentTextView,
                                 @NonNull final KBProductLayout firstProductLayout,
                                 @NonNull final Guideline guideline,
                                 @NonNull final MotionLayout motionLayout,
                                 @NonNull final ConstraintLayout navigationBarLayout,
                                 @NonNull final LinearLayout notificationLayout,
                                 @NonNull final ProgressBar progressBar,
                                 @NonNull final Button restorePurchaseButton,
                                 @NonNull final NestedScrollView scrollView,
                                 @NonNull final KBProductLayout secondProductLayout,
                                 @NonNull final Button submitButton,
                                 @NonNull final TextView titleTextView,
                                 @NonNull final TextView yearlySaveTextView) {
        this.rootLayout = rootLayout;
        this.backIconImageView = backIconImageView;
        this.benefitsList = benefitsList;
        this.benefitsTitleTextView = benefitsTitleTextView;
        this.billingPeriodLayout = billingPeriodLayout;
        this.billingTermSwitchCompat = billingTermSwitchCompat;
        this.consentTextView = consentTextView;
        this.firstProductLayout = firstProductLayout;
        this.guideline = guideline;
        this.motionLayout = motionLayout;
        this.navigationBarLayout = navigationBarLayout;
        this.notificationLayout = notificationLayout;
        this.progressBar = progressBar;
        this.restorePurchaseButton = restorePurchaseButton;
        this.scrollView = scrollView;
        this.secondProductLayout = secondProductLayout;
        this.submitButton = submitButton;
        this.titleTextView = titleTextView;
        this.yearlySaveTextView = yearlySaveTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Convenience overload with no parent and no attaching. The inflater then cannot apply the
     * root's layout_ attributes, and the caller is left to place the view, for example via
     * setContentView.
     */
    @NonNull
    public static UpgradeAccountBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpgradeAccountBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates detached so layout params come from parent when one is given. attachToParent
        // true requires a non-null parent because addView is then called on it.
        final View view = inflater.inflate(R.layout.activity_upgrade_account, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static UpgradeAccountBinding bind(@NonNull View view) {

        int id;
        // Labelled block: each lookup sets id before searching, so any break leaves the first
        // missing ID in id. Only a run in which all eighteen lookups succeed reaches the return.
        missing_id: {
            id = R.id.back_icon_image_view;
            ImageView backIconImageView = ViewBindings.findChildViewById(view, id);
            if (backIconImageView == null) {
                break missing_id;
            }
            id = R.id.benefits_list;
            RecyclerView benefitsList = ViewBindings.findChildViewById(view, id);
            if (benefitsList == null) {
                break missing_id;
            }
            id = R.id.benefits_title_text_view;
            TextView benefitsTitleTextView = ViewBindings.findChildViewById(view, id);
            if (benefitsTitleTextView == null) {
                break missing_id;
            }
            id = R.id.billing_period_layout;
            LinearLayout billingPeriodLayout = ViewBindings.findChildViewById(view, id);
            if (billingPeriodLayout == null) {
                break missing_id;
            }
            id = R.id.billing_term_switch_compat;
            // SwitchCompat comes from AppCompat. A platform Switch under this ID would fail the
            // generic cast with ClassCastException rather than the missing-view error.
            SwitchCompat billingTermSwitchCompat = ViewBindings.findChildViewById(view, id);
            if (billingTermSwitchCompat == null) {
                break missing_id;
            }
            id = R.id.consent_text_view;
            TextView consentTextView = ViewBindings.findChildViewById(view, id);
            if (consentTextView == null) {
                break missing_id;
            }
            id = R.id.first_product_layout;
            // findChildViewById is generic, so the result is cast to KBProductLayout. A view of
            // another type under this ID throws ClassCastException.
            KBProductLayout firstProductLayout = ViewBindings.findChildViewById(view, id);
            if (firstProductLayout == null) {
                break missing_id;
            }
            // A Guideline takes no visible space but is still required; removing it from the
            // layout makes bind fail at this step.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(view, id);
            if (guideline == null) {
                break missing_id;
            }
            id = R.id.motion_layout;
            MotionLayout motionLayout = ViewBindings.findChildViewById(view, id);
            if (motionLayout == null) {
                break missing_id;
            }
            id = R.id.navigation_bar_layout;
            ConstraintLayout navigationBarLayout = ViewBindings.findChildViewById(view, id);
            if (navigationBarLayout == null) {
                break missing_id;
            }
            id = R.id.notification_layout;
            LinearLayout notificationLayout = ViewBindings.findChildViewById(view, id);
            if (notificationLayout == null) {
                break missing_id;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missing_id;
            }
            id = R.id.restore_purchase_button;
            Button restorePurchaseButton = ViewBindings.findChildViewById(view, id);
            if (restorePurchaseButton == null) {
                break missing_id;
            }
            // The ID is all lowercase, so a layout using scroll_view instead would not match and
            // bind would throw here.
            id = R.id.scrollview;
            NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
            if (scrollView == null) {
                break missing_id;
            }
            id = R.id.second_product_layout;
            KBProductLayout secondProductLayout = ViewBindings.findChildViewById(view, id);
            if (secondProductLayout == null) {
                break missing_id;
            }
            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(view, id);
            if (submitButton == null) {
                break missing_id;
            }
            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(view, id);
            if (titleTextView == null) {
                break missing_id;
            }
            id = R.id.yearly_save_text_view;
            TextView yearlySaveTextView = ViewBindings.findChildViewById(view, id);
            if (yearlySaveTextView == null) {
                break missing_id;
            }

            // The root is cast only after every child was found. A root that is not a
            // ConstraintLayout throws ClassCastException at this point.
            return new UpgradeAccountBinding((ConstraintLayout) view,
                    backIconImageView,
                    benefitsList,
                    benefitsTitleTextView,
                    billingPeriodLayout,
                    billingTermSwitchCompat,
                    consentTextView,
                    firstProductLayout,
                    guideline,
                    motionLayout,
                    navigationBarLayout,
                    notificationLayout,
                    progressBar,
                    restorePurchaseButton,
                    scrollView,
                    secondProductLayout,
                    submitButton,
                    titleTextView,
                    yearlySaveTextView);
        }
        // Reached only after a break. If yearly_save_text_view is missing, for example, the
        // seventeen earlier lookups succeeded, id still holds R.id.yearly_save_text_view, and the
        // message ends with its full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
