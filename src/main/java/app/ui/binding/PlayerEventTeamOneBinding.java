/*
 * Binds a fixture-event list row for team one: a background image, a guideline, main and related
 * event images with player names, and a minutes text. inflate builds the row under an optional
 * parent and passes its root to bind. bind resolves seven children in a fixed order and builds the
 * binding only when all are found. A missing child ends the chain, and its ID is reported in a
 * NullPointerException. The public layout field is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

/**
 * The {@link ViewBinding} class for the {@link R.layout#list_item_fixtures_player_event_team_one} layout file.
 */
public final class PlayerEventTeamOneBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backgroundImage;

    /**
     * Looked up like the visible children, so bind fails if the guideline is absent from the
     * layout.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView mainEventImage;

    @NonNull
    public final TextView mainEventPlayerName;

    @NonNull
    public final TextView matchMinutes;

    @NonNull
    public final ImageView relatedEventImage;

    @NonNull
    public final TextView relatedEventPlayerName;

    /**
     * Same object as rootLayout, giving callers public access to the root as a field.
     */
    @NonNull
    public final ConstraintLayout layout;


    /**
     * Private constructor, reachable only through bind, so all nine fields are non-null on any
     * instance.
     */
    private PlayerEventTeamOneBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView backgroundImage,
            @NonNull Guideline guideline,
            @NonNull ImageView mainEventImage,
            @NonNull TextView mainEventPlayerName,
            @NonNull TextView matchMinutes,
            @NonNull ImageView relatedEventImage,
            @NonNull TextView relatedEventPlayerName,
            @NonNull ConstraintLayout layout
    ) {
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.guideline = guideline;
        this.mainEventImage = mainEventImage;
        this.mainEventPlayerName = mainEventPlayerName;
        this.matchMinutes = matchMinutes;
        this.relatedEventImage = relatedEventImage;
        this.relatedEventPlayerName = relatedEventPlayerName;
        this.layout = layout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PlayerEventTeamOneBinding bind(@NonNull View view) {
        // Set before each lookup, so after a failed chain it holds the first missing ID. If
        // main_event_image_view is absent, for instance, the player-name, minutes and
        // related-event lookups are skipped.
        int id;

        id = R.id.background_image_view;
        ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (backgroundImage != null) {
            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline != null) {
                id = R.id.main_event_image_view;
                ImageView mainEventImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (mainEventImage != null) {
                    id = R.id.main_event_player_name_text_view;
                    TextView mainEventPlayerName = (TextView) ViewBindings.findChildViewById(view, id);
                    if (mainEventPlayerName != null) {
                        id = R.id.match_minutes_text_view;
                        TextView matchMinutes = (TextView) ViewBindings.findChildViewById(view, id);
                        if (matchMinutes != null) {
                            id = R.id.related_event_image_view;
                            ImageView relatedEventImage = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (relatedEventImage != null) {
                                id = R.id.related_event_player_name_text_view;
                                TextView relatedEventPlayerName = (TextView) ViewBindings.findChildViewById(view, id);
                                if (relatedEventPlayerName != null) {
                                    // Cast only after all seven lookups succeed, so missing
                                    // children are reported ahead of a wrong root type.
                                    ConstraintLayout layout = (ConstraintLayout) view;

                                    return new PlayerEventTeamOneBinding(
                                            (ConstraintLayout) view,
                                            backgroundImage,
                                            guideline,
                                            mainEventImage,
                                            mainEventPlayerName,
                                            matchMinutes,
                                            relatedEventImage,
                                            relatedEventPlayerName,
                                            layout
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }


        // getResourceName turns the numeric ID into a readable name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PlayerEventTeamOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the row root rather than the parent, while a
        // non-null parent still supplies layout parameters for it.
        View root = inflater.inflate(R.layout.list_item_fixtures_player_event_team_one, parent, false);

        // Attaching happens here rather than in inflate, so the view passed to bind is the row
        // itself.
        if (attachToParent) {
            parent.addView(root);
        }

        return PlayerEventTeamOneBinding.bind(root);
    }
}
