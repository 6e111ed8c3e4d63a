/*
 * Gives typed, non-null references to the views of the admin settings screen: league name and
 * description inputs, public and private radio buttons, squad and per-club limit seek bars with
 * their value labels, an achievement bonus switch, a managers RecyclerView, reset and save
 * controls, and a navigation bar. Both inflate methods build the view tree from the
 * activity_admin_settings layout and pass the root to bind. bind can also be called directly on a
 * root inflated elsewhere. bind finds each child by ID and throws if any is absent, and only then
 * calls the private constructor, so an instance never holds an absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalnetix.bundesliga.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot.
 * The class and every field are final, so the view references are fixed at construction, though
 * the views they point to stay mutable.
 */
public final class AdminSettingsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the very view passed to bind, cast to
     * ConstraintLayout, not a child found by ID like the fields below.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView achievementBonusIcon;
    @NonNull
    public final TextView achievementBonusLabel;
    /**
     * Typed as SwitchCompat from appcompat rather than the platform Switch. The lookup in bind
     * assigns straight into this type, so the layout must declare a SwitchCompat or a subclass at
     * this ID.
     */
    @NonNull
    public final SwitchCompat achievementBonusSwitch;
    @NonNull
    public final ImageView backIcon;
    /**
     * A ConstraintLayout Group is a helper rather than a container: setting its visibility applies
     * to every view it references in the layout, so one call shows or hides all of them instead of
     * each view in turn.
     */
    @NonNull
    public final Group customSettingsGroup;
    @NonNull
    public final TextView customSettingsLabel;
    @NonNull
    public final ImageView customSettingsRevealIndicator;
    @NonNull
    public final TextInputEditText descriptionEditText;
    @NonNull
    public final TextInputLayout descriptionTextInputLayout;
    @NonNull
    public final NestedScrollView generalSettingsScrollView;
    /**
     * One of several ConstraintLayout fields besides the root. Like navigationBarLayout and
     * settingsFormLayout, it is a plain child lookup, and getRoot never returns any of them.
     */
    @NonNull
    public final ConstraintLayout imageLayout;
    @NonNull
    public final TextInputEditText leagueNameEditText;
    /**
     * This class attaches no adapter, so until a caller does, the list has nothing to show. Its
     * items are separate from the fixed set of views bound here.
     */
    @NonNull
    public final RecyclerView managersList;
    @NonNull
    public final TextInputLayout nameTextInputLayout;
    @NonNull
    public final ConstraintLayout navigationBarLayout;
    /**
     * A CardView from androidx.cardview. The lookup accepts that class or any subclass at this ID,
     * so a Material card view would bind as well.
     */
    @NonNull
    public final CardView newLeagueImageContainerCardView;
    @NonNull
    public final ImageView newLeagueImageView;
    @NonNull
    public final LinearLayout notificationLayout;
    @NonNull
    public final ImageView playerLimitPerClubIcon;
    @NonNull
    public final TextView playerLimitPerClubLabel;
    /**
     * Nothing here ties this seek bar to playerLimitPerClubValue. A caller that shows the chosen
     * number has to copy the progress into that text view itself, typically from a change
     * listener, and set its initial text too.
     */
    @NonNull
    public final SeekBar playerLimitPerClubSeekBar;
    @NonNull
    public final TextView playerLimitPerClubValue;
    @NonNull
    public final ImageView privacyInfoIcon;
    @NonNull
    public final TextView privacyLabel;
    /**
     * Held next to its two radio buttons, so callers can ask the group for the checked ID or query
     * a button directly. The binding keeps no selection state of its own.
     */
    @NonNull
    public final RadioGroup privacyOptionsRadioGroup;
    @NonNull
    public final RadioButton privateLeagueRadioButton;
    @NonNull
    public final RadioButton publicLeagueRadioButton;
    @NonNull
    public final ImageView resetInfoIcon;
    @NonNull
    public final TextView resetLabel;
    /**
     * Typed FrameLayout. bind looks up both this container and resetTextView from rootView
     * directly, so how they nest in the layout does not matter to the binding.
     */
    @NonNull
    public final FrameLayout resetLayout;
    @NonNull
    public final TextView resetTextView;
    /**
     * The lookup only requires a Button, so the layout may declare any Button subclass at this ID.
     * A view of an unrelated type fails the assignment with ClassCastException.
     */
    @NonNull
    public final Button saveButton;
    @NonNull
    public final TextView sectionManagersTextView;
    /**
     * Typed as plain View, so any widget with this ID passes, and bind checks only that it exists.
     */
    @NonNull
    public final View separatorView;
    @NonNull
    public final ConstraintLayout settingsFormLayout;
    /**
     * Like customSettingsGroup, this is a visibility helper over the views it references, so those
     * views can be hidden as a unit without touching each field.
     */
    @NonNull
    public final Group squadLimitGroup;
    @NonNull
    public final ImageView squadLimitIcon;
    @NonNull
    public final TextView squadLimitLabel;
    /**
     * As with the per-club limit, the seek bar and squadLimitValue are independent views. Showing
     * the chosen limit means copying the progress into the text view from caller code.
     */
    @NonNull
    public final SeekBar squadLimitSeekBar;
    @NonNull
    public final TextView squadLimitValue;
    @NonNull
    public final TextView titleTextView;

    /**
     * Private and called only from bind, so each instance has passed bind's null checks. It stores
     * each argument as given and runs no lookups or checks of its own.
     */
    private AdminSettingsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView achievementBonusIcon,
                                 @NonNull TextView achievementBonusLabel, @NonNull SwitchCompat achievementBonusSwitch,
                                 @NonNull ImageView backIcon, @NonNull Group customSettingsGroup,
                                 @NonNull TextView customSettingsLabel, @NonNull ImageView customSettingsRevealIndicator,
                                 @NonNull TextInputEditText descriptionEditText,
                                 @NonNull TextInputLayout descriptionTextInputLayout,
                                 @NonNull NestedScrollView generalSettingsScrollView,
                                 @NonNull ConstraintLayout imageLayout, @NonNull TextInputEditText leagueNameEditText,
                                 @NonNull RecyclerView managersList, @NonNull TextInputLayout nameTextInputLayout,
                                 @NonNull ConstraintLayout navigationBarLayout,
                                 @NonNull CardView newLeagueImageContainerCardView,
                                 @NonNull ImageView newLeagueImageView, @NonNull LinearLayout notificationLayout,
                                 @NonNull ImageView playerLimitPerClubIcon,
                                 @NonNull TextView playerLimitPerClubLabel, @NonNull SeekBar playerLimitPerClubSeekBar,
                                 @NonNull TextView playerLimitPerClubValue, @NonNull ImageView privacyInfoIcon,
                                 @NonNull TextView privacyLabel, @NonNull RadioGroup privacyOptionsRadioGroup,
                                 @NonNull RadioButton privateLeagueRadioButton, @NonNull RadioButton publicLeagueRadioButton,
                                 @NonNull ImageView resetInfoIcon, @NonNull TextView resetLabel,
                                 @NonNull FrameLayout resetLayout, @NonNull TextView resetTextView,
                                 @NonNull Button saveButton, @NonNull TextView sectionManagersTextView,
                                 @NonNull View separatorView, @NonNull ConstraintLayout settingsFormLayout,
                                 @NonNull Group squadLimitGroup, @NonNull ImageView squadLimitIcon,
                                 @NonNull TextView squadLimitLabel, @NonNull SeekBar squadLimitSeekBar,
                                 @NonNull TextView squadLimitValue, @NonNull TextView titleTextView) {
        // Only stores references. No view is read, changed or given a listener here, so building
        // the binding has no visible effect on the screen.
        this.rootLayout = rootLayout;
        this.achievementBonusIcon = achievementBonusIcon;
        this.achievementBonusLabel = achievementBonusLabel;
        this.achievementBonusSwitch = achievementBonusSwitch;
        this.backIcon = backIcon;
        this.customSettingsGroup = customSettingsGroup;
        this.customSettingsLabel = customSettingsLabel;
        this.customSettingsRevealIndicator = customSettingsRevealIndicator;
        this.descriptionEditText = descriptionEditText;
        this.descriptionTextInputLayout = descriptionTextInputLayout;
        this.generalSettingsScrollView = generalSettingsScrollView;
        this.imageLayout = imageLayout;
        this.leagueNameEditText = leagueNameEditText;
        this.managersList = managersList;
        this.nameTextInputLayout = nameTextInputLayout;
        this.navigationBarLayout = navigationBarLayout;
        this.newLeagueImageContainerCardView = newLeagueImageContainerCardView;
        this.newLeagueImageView = newLeagueImageView;
        this.notificationLayout = notificationLayout;
        this.playerLimitPerClubIcon = playerLimitPerClubIcon;
        this.playerLimitPerClubLabel = playerLimitPerClubLabel;
        this.playerLimitPerClubSeekBar = playerLimitPerClubSeekBar;
        this.playerLimitPerClubValue = playerLimitPerClubValue;
        this.privacyInfoIcon = privacyInfoIcon;
        this.privacyLabel = privacyLabel;
        this.privacyOptionsRadioGroup = privacyOptionsRadioGroup;
        this.privateLeagueRadioButton = privateLeagueRadioButton;
        this.publicLeagueRadioButton = publicLeagueRadioButton;
        this.resetInfoIcon = resetInfoIcon;
        this.resetLabel = resetLabel;
        this.resetLayout = resetLayout;
        this.resetTextView = resetTextView;
        this.saveButton = saveButton;
        this.sectionManagersTextView = sectionManagersTextView;
        this.separatorView = separatorView;
        this.settingsFormLayout = settingsFormLayout;
        this.squadLimitGroup = squadLimitGroup;
        this.squadLimitIcon = squadLimitIcon;
        this.squadLimitLabel = squadLimitLabel;
        this.squadLimitSeekBar = squadLimitSeekBar;
        this.squadLimitValue = squadLimitValue;
        this.titleTextView = titleTextView;
    }

    /**
     * Looks up each child with ViewBindings.findChildViewById, which searches the children of
     * rootView rather than rootView itself and returns null when none has the ID. Each lookup sits
     * inside the previous one's non-null check, so the first null stops the descent and control
     * drops to the exception at the end. The constructor runs only when all forty-one lookups
     * succeed.
     */
    @NonNull
    public static AdminSettingsBinding bind(@NonNull View rootView) {
        // Declared outside the nested blocks and overwritten just before each lookup, so after a
        // failed check it still holds the ID that came back null. The error message depends on
        // this, and moving an assignment after its lookup would report the wrong view.
        int id;
        // Lookups run in alphabetical field order. If, say, both descriptionEditText and
        // saveButton are absent, descent stops at description_edit_text and id keeps that value.
        // Only that view is named in the error, and the save_button lookup never runs.
        id = R.id.achievement_bonus_icon_image_view;
        // findChildViewById is generic and its result lands in an ImageView local. A view with
        // this ID but another type therefore fails here with ClassCastException instead of
        // counting as absent, and the same holds for every typed lookup below.
        ImageView achievementBonusIcon = ViewBindings.findChildViewById(rootView, id);
        if (achievementBonusIcon != null) {
            id = R.id.achievement_bonus_label_text_view;
            TextView achievementBonusLabel = ViewBindings.findChildViewById(rootView, id);
            if (achievementBonusLabel != null) {
                id = R.id.achievement_bonus_switch_compat;
                SwitchCompat achievementBonusSwitch = ViewBindings.findChildViewById(rootView, id);
                if (achievementBonusSwitch != null) {
                    id = R.id.back_icon_image_view;
                    ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
                    if (backIcon != null) {
                        id = R.id.custom_settings_group;
                        Group customSettingsGroup = ViewBindings.findChildViewById(rootView, id);
                        if (customSettingsGroup != null) {
                            id = R.id.custom_settings_label_text_view;
                            TextView customSettingsLabel = ViewBindings.findChildViewById(rootView, id);
                            if (customSettingsLabel != null) {
                                id = R.id.custom_settings_reveal_indicator_image_view;
                                ImageView customSettingsRevealIndicator = ViewBindings.findChildViewById(rootView, id);
                                if (customSettingsRevealIndicator != null) {
                                    id = R.id.description_edit_text;
                                    TextInputEditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
                                    if (descriptionEditText != null) {
                                        id = R.id.description_text_input_layout;
                                        TextInputLayout descriptionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (descriptionTextInputLayout != null) {
                                            id = R.id.general_settings_scroll_view;
                                            // Typed NestedScrollView from androidx.core, which
                                            // does not extend the platform ScrollView, so a plain
                                            // ScrollView at this ID would fail the assignment.
                                            NestedScrollView generalSettingsScrollView = ViewBindings.findChildViewById(rootView, id);
                                            if (generalSettingsScrollView != null) {
                                                id = R.id.image_layout;
                                                ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (imageLayout != null) {
                                                    id = R.id.league_name_edit_text;
                                                    TextInputEditText leagueNameEditText = ViewBindings.findChildViewById(rootView, id);
                                                    if (leagueNameEditText != null) {
                                                        id = R.id.managers_list;
                                                        RecyclerView managersList = ViewBindings.findChildViewById(rootView, id);
                                                        if (managersList != null) {
                                                            id = R.id.name_text_input_layout;
                                                            TextInputLayout nameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (nameTextInputLayout != null) {
                                                                id = R.id.navigation_bar_layout;
                                                                ConstraintLayout navigationBarLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (navigationBarLayout != null) {
                                                                    id = R.id.new_league_image_container_card_view;
                                                                    CardView newLeagueImageContainerCardView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (newLeagueImageContainerCardView != null) {
                                                                        id = R.id.new_league_image_view;
                                                                        ImageView newLeagueImageView = ViewBindings.findChildViewById(rootView, id);
                                                                        if (newLeagueImageView != null) {
                                                                            id = R.id.notification_layout;
                                                                            LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
                                                                            if (notificationLayout != null) {
                                                                                id = R.id.player_limit_per_club_icon_image_view;
                                                                                ImageView playerLimitPerClubIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                if (playerLimitPerClubIcon != null) {
                                                                                    id = R.id.player_limit_per_club_label_text_view;
                                                                                    TextView playerLimitPerClubLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (playerLimitPerClubLabel != null) {
                                                                                        id = R.id.player_limit_per_club_seek_bar;
                                                                                        SeekBar playerLimitPerClubSeekBar = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (playerLimitPerClubSeekBar != null) {
                                                                                            id = R.id.player_limit_per_club_value_text_view;
                                                                                            TextView playerLimitPerClubValue = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (playerLimitPerClubValue != null) {
                                                                                                id = R.id.privacy_info_icon_image_view;
                                                                                                ImageView privacyInfoIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (privacyInfoIcon != null) {
                                                                                                    id = R.id.privacy_label_text_view;
                                                                                                    TextView privacyLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (privacyLabel != null) {
                                                                                                        id = R.id.privacy_options_radio_group;
                                                                                                        RadioGroup privacyOptionsRadioGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (privacyOptionsRadioGroup != null) {
                                                                                                            id = R.id.private_league_radio_button;
                                                                                                            // Both radio buttons are looked up from rootView
                                                                                                            // under their own IDs, not through the group. Each
                                                                                                            // therefore needs an ID of its own, and the binding
                                                                                                            // does not check that they sit inside
                                                                                                            // privacyOptionsRadioGroup.
                                                                                                            RadioButton privateLeagueRadioButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (privateLeagueRadioButton != null) {
                                                                                                                id = R.id.public_league_radio_button;
                                                                                                                RadioButton publicLeagueRadioButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (publicLeagueRadioButton != null) {
                                                                                                                    id = R.id.reset_info_icon_image_view;
                                                                                                                    ImageView resetInfoIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (resetInfoIcon != null) {
                                                                                                                        id = R.id.reset_label_text_view;
                                                                                                                        TextView resetLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (resetLabel != null) {
                                                                                                                            id = R.id.reset_layout;
                                                                                                                            FrameLayout resetLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (resetLayout != null) {
                                                                                                                                id = R.id.reset_text_view;
                                                                                                                                TextView resetTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (resetTextView != null) {
                                                                                                                                    id = R.id.save_button;
                                                                                                                                    Button saveButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (saveButton != null) {
                                                                                                                                        id = R.id.section_managers_text_view;
                                                                                                                                        TextView sectionManagersTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (sectionManagersTextView != null) {
                                                                                                                                            id = R.id.separator_view;
                                                                                                                                            View separatorView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (separatorView != null) {
                                                                                                                                                id = R.id.settings_form_layout;
                                                                                                                                                ConstraintLayout settingsFormLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (settingsFormLayout != null) {
                                                                                                                                                    id = R.id.squad_limit_group;
                                                                                                                                                    // A Group is itself a View in the hierarchy even
                                                                                                                                                    // though it draws nothing, which is why it can be
                                                                                                                                                    // found and null-checked like any other child.
                                                                                                                                                    Group squadLimitGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (squadLimitGroup != null) {
                                                                                                                                                        id = R.id.squad_limit_icon_image_view;
                                                                                                                                                        ImageView squadLimitIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (squadLimitIcon != null) {
                                                                                                                                                            id = R.id.squad_limit_label_text_view;
                                                                                                                                                            TextView squadLimitLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (squadLimitLabel != null) {
                                                                                                                                                                id = R.id.squad_limit_seek_bar;
                                                                                                                                                                SeekBar squadLimitSeekBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (squadLimitSeekBar != null) {
                                                                                                                                                                    id = R.id.squad_limit_value_text_view;
                                                                                                                                                                    TextView squadLimitValue = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (squadLimitValue != null) {
                                                                                                                                                                        id = R.id.title_text_view;
                                                                                                                                                                        // This is the last and innermost lookup: only when
                                                                                                                                                                        // titleTextView is found does control reach the
                                                                                                                                                                        // constructor call.
                                                                                                                                                                        TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (titleTextView != null) {
                                                                                                                                                                            // The root is cast only here, after every child was
                                                                                                                                                                            // found. A root that is not a ConstraintLayout fails
                                                                                                                                                                            // with ClassCastException even with all children
                                                                                                                                                                            // present, and in that case no error names an ID.
                                                                                                                                                                            return new AdminSettingsBinding((ConstraintLayout) rootView, achievementBonusIcon,
                                                                                                                                                                                    achievementBonusLabel, achievementBonusSwitch, backIcon,
                                                                                                                                                                                    customSettingsGroup, customSettingsLabel, customSettingsRevealIndicator,
                                                                                                                                                                                    descriptionEditText, descriptionTextInputLayout,
                                                                                                                                                                                    generalSettingsScrollView, imageLayout, leagueNameEditText,
                                                                                                                                                                                    managersList, nameTextInputLayout, navigationBarLayout,
                                                                                                                                                                                    newLeagueImageContainerCardView, newLeagueImageView,
                                                                                                                                                                                    notificationLayout, playerLimitPerClubIcon,
                                                                                                                                                                                    playerLimitPerClubLabel, playerLimitPerClubSeekBar,
                                                                                                                                                                                    playerLimitPerClubValue, privacyInfoIcon, privacyLabel,
                                                                                                                                                                                    privacyOptionsRadioGroup, privateLeagueRadioButton,
                                                                                                                                                                                    publicLeagueRadioButton, resetInfoIcon, resetLabel,
                                                                                                                                                                                    resetLayout, resetTextView, saveButton,
                                                                                                                                                                                    sectionManagersTextView, separatorView, settingsFormLayout,
                                                                                                                                                                                    squadLimitGroup, squadLimitIcon, squadLimitLabel,
                                                                                                                                                                                    squadLimitSeekBar, squadLimitValue, titleTextView);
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
        // Reached only through a failed check, because every successful path returns above.
        // getResourceName turns the saved integer into a full resource name of package, type and
        // entry, so the message names the view instead of a bare number. An ID these resources do
        // not know would throw Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the absence as a NullPointerException whose message ends with the resource name.
        // For example, it ends in id/save_button when that view is absent, and no partial binding
        // is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and no attaching. Without a parent, the inflater builds no layout
     * params for the root, so layout_ attributes on the root element of the XML are dropped; a
     * container that later adds the root supplies its own params.
     */
    @NonNull
    public static AdminSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, then adds the root with addView itself when asked.
     * Passing parent still lets the inflater build the root's layout params from it.
     * attachToParent true needs a non-null parent, since addView is called on it directly.
     */
    @NonNull
    public static AdminSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.activity_admin_settings, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so when a view is absent the exception is thrown
            // after the root is already a child of parent.
            parent.addView(rootView);
        }
        // Goes through the same checks as an outside call to bind, so an inflated layout lacking
        // any expected ID never yields a binding.
        return bind(rootView);
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get layout methods
     * without a cast. The result is the same object that inflate created or bind received.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
