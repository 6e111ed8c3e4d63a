/*
 * Gives typed, non-null references to the views of the password change screen: three password
 * inputs with their input layouts, an errors text view, an info area, a description, a change
 * password button, and a navigation bar with a back icon and title. The inflate methods build the
 * activity_password_settings layout and pass its root to bind, which can also be called on a root
 * inflated elsewhere. bind checks each child by ID and throws before construction if any is
 * absent, so an instance always holds every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.CustomEditText;

public final class PasswordSettingsBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. It is rootView itself, not a child looked up by
     * ID, so it needs no null check.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backIconImageView;
    @NonNull
    public final Button changePasswordButton;
    /**
     * The three password fields are typed as the app's CustomEditText, so the layout must declare
     * that class or a subclass at their IDs. A plain EditText there would fail bind with
     * ClassCastException.
     */
    @NonNull
    public final CustomEditText currentPasswordEditText;
    @NonNull
    public final TextInputLayout currentPasswordInputLayout;
    @NonNull
    public final TextView errorsTextView;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final ConstraintLayout navigationBarLayout;
    @NonNull
    public final TextView newPasswordDescriptionTextView;
    @NonNull
    public final CustomEditText newPasswordEditText;
    @NonNull
    public final TextInputLayout newPasswordInputLayout;
    /**
     * A child ConstraintLayout distinct from rootLayout, even though both share the type, and
     * getRoot never returns it.
     */
    @NonNull
    public final ConstraintLayout passwordSettingsLayout;
    @NonNull
    public final ScrollView passwordSettingsScrollView;
    @NonNull
    public final CustomEditText repeatedNewPasswordEditText;
    @NonNull
    public final TextInputLayout repeatedNewPasswordInputLayout;
    @NonNull
    public final TextView titleTextView;

    /**
     * Private and reached only from bind after all fifteen lookups succeed. It just stores the
     * references.
     */
    private PasswordSettingsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView backIconImageView,
                                    @NonNull Button changePasswordButton, @NonNull CustomEditText currentPasswordEditText,
                                    @NonNull TextInputLayout currentPasswordInputLayout, @NonNull TextView errorsTextView,
                                    @NonNull LinearLayout infoLayout, @NonNull ConstraintLayout navigationBarLayout,
                                    @NonNull TextView newPasswordDescriptionTextView,
                                    @NonNull CustomEditText newPasswordEditText,
                                    @NonNull TextInputLayout newPasswordInputLayout,
                                    @NonNull ConstraintLayout passwordSettingsLayout,
                                    @NonNull ScrollView passwordSettingsScrollView,
                                    @NonNull CustomEditText repeatedNewPasswordEditText,
                                    @NonNull TextInputLayout repeatedNewPasswordInputLayout,
                                    @NonNull TextView titleTextView) {
        this.rootLayout = rootLayout;
        this.backIconImageView = backIconImageView;
        this.changePasswordButton = changePasswordButton;
        this.currentPasswordEditText = currentPasswordEditText;
        this.currentPasswordInputLayout = currentPasswordInputLayout;
        this.errorsTextView = errorsTextView;
        this.infoLayout = infoLayout;
        this.navigationBarLayout = navigationBarLayout;
        this.newPasswordDescriptionTextView = newPasswordDescriptionTextView;
        this.newPasswordEditText = newPasswordEditText;
        this.newPasswordInputLayout = newPasswordInputLayout;
        this.passwordSettingsLayout = passwordSettingsLayout;
        this.passwordSettingsScrollView = passwordSettingsScrollView;
        this.repeatedNewPasswordEditText = repeatedNewPasswordEditText;
        this.repeatedNewPasswordInputLayout = repeatedNewPasswordInputLayout;
        this.titleTextView = titleTextView;
    }

    /**
     * Lookups run in alphabetical field order, each nested inside the previous non-null check. The
     * first null sends control straight to the exception at the end, and later lookups are
     * skipped.
     */
    @NonNull
    public static PasswordSettingsBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest lookup, so after a failed check it names the absent view. For
        // example, with errors_text_view absent, id stops at that value and later IDs are never
        // assigned.
        int id;
        id = R.id.back_icon_image_view;
        ImageView backIconImageView = ViewBindings.findChildViewById(rootView, id);
        if (backIconImageView != null) {
            id = R.id.change_password_button;
            Button changePasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordButton != null) {
                id = R.id.current_password_edit_text;
                CustomEditText currentPasswordEditText = ViewBindings.findChildViewById(rootView, id);
                if (currentPasswordEditText != null) {
                    id = R.id.current_password_input_layout;
                    TextInputLayout currentPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
                    if (currentPasswordInputLayout != null) {
                        id = R.id.errors_text_view;
                        TextView errorsTextView = ViewBindings.findChildViewById(rootView, id);
                        if (errorsTextView != null) {
                            id = R.id.info_layout;
                            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
                            if (infoLayout != null) {
                                id = R.id.navigation_bar_layout;
                                ConstraintLayout navigationBarLayout = ViewBindings.findChildViewById(rootView, id);
                                if (navigationBarLayout != null) {
                                    id = R.id.new_password_description_text_view;
                                    TextView newPasswordDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
                                    if (newPasswordDescriptionTextView != null) {
                                        id = R.id.new_password_edit_text;
                                        CustomEditText newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
                                        if (newPasswordEditText != null) {
                                            id = R.id.new_password_input_layout;
                                            TextInputLayout newPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (newPasswordInputLayout != null) {
                                                id = R.id.password_settings_layout;
                                                ConstraintLayout passwordSettingsLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (passwordSettingsLayout != null) {
                                                    id = R.id.password_settings_scroll_view;
                                                    // Typed as the platform ScrollView, which
                                                    // NestedScrollView does not extend, so a
                                                    // NestedScrollView at this ID would fail the
                                                    // assignment.
                                                    ScrollView passwordSettingsScrollView = ViewBindings.findChildViewById(rootView, id);
                                                    if (passwordSettingsScrollView != null) {
                                                        id = R.id.repeated_new_password_edit_text;
                                                        CustomEditText repeatedNewPasswordEditText = ViewBindings.findChildViewById(rootView, id);
                                                        if (repeatedNewPasswordEditText != null) {
                                                            id = R.id.repeated_new_password_input_layout;
                                                            TextInputLayout repeatedNewPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (repeatedNewPasswordInputLayout != null) {
                                                                id = R.id.title_text_view;
                                                                TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
                                                                if (titleTextView != null) {
                                                                    // The root is cast only after all children are
                                                                    // found, so a root of another type fails with
                                                                    // ClassCastException and no ID is reported.
                                                                    return new PasswordSettingsBinding((ConstraintLayout) rootView, backIconImageView,
                                                                            changePasswordButton, currentPasswordEditText, currentPasswordInputLayout,
                                                                            errorsTextView, infoLayout, navigationBarLayout,
                                                                            newPasswordDescriptionTextView, newPasswordEditText, newPasswordInputLayout,
                                                                            passwordSettingsLayout, passwordSettingsScrollView, repeatedNewPasswordEditText,
                                                                            repeatedNewPasswordInputLayout, titleTextView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The resource name makes the message name
        // the view, and an ID unknown to these resources throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the inflater generates no layout params for the root from the XML's layout_
     * attributes.
     */
    @NonNull
    public static PasswordSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and then adds the root to parent only when attachToParent is true. That
     * case needs a non-null parent.
     */
    @NonNull
    public static PasswordSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.activity_password_settings, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so an absent view throws after the root already
            // sits in parent.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Returns the ConstraintLayout passed to bind, typed narrower than ViewBinding's View so
     * callers need no cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
