/*
 * Holds typed references to the views of the fragment_base_section layout, whose root is a
 * DrawerLayout. inflate builds the view tree, optionally adds it to a parent, and passes it to
 * bind. bind looks up each required child by id, wraps two included sub-layouts in their own
 * binding types, and hands everything to the private constructor. A caller therefore gets either a
 * binding with every field set or a NullPointerException naming the first missing id. The object
 * keeps no state beyond these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;

public final class BaseSectionBinding implements ViewBinding {
    /**
     * Same instance as drawerLayout. It is kept separately so getRoot can return it under the
     * ViewBinding contract.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final CollapsibleAppBarLayout appBarLayout;

    /**
     * Not looked up by id: bind casts the root itself, so this always refers to the same object as
     * rootView.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final TabLayout bottomTabLayout;

    @NonNull
    public final ConstraintLayout constraintRootLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final RecyclerView extraNewsFeedList;

    @NonNull
    public final Button feedbackButton;

    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * Wrapper built by SocialLinksBinding.bind from the view with id layout_side_menu_footer. The
     * children of that included layout are reached through this wrapper rather than through fields
     * here.
     */
    @NonNull
    public final SocialLinksBinding layoutSideMenuFooter;

    @NonNull
    public final ImageView messagesBubbleImageView;

    @NonNull
    public final ImageView messagesIconImageView;

    @NonNull
    public final MotionToolbarLayout motionLayout;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView newsFeedList;

    @NonNull
    public final ImageView sideMenuIconImageView;

    @NonNull
    public final RecyclerView sideMenuOptionsList;

    /**
     * Wrapper built by SideMenuProfileBinding.bind from the view with id
     * side_navigation_menu_header, in the same way as layoutSideMenuFooter.
     */
    @NonNull
    public final SideMenuProfileBinding sideNavigationMenuHeader;

    @NonNull
    public final NavigationView sideNavigationView;

    @NonNull
    public final ViewPager2 stagePager;

    /**
     * Arguments are positional, and several share a type: three RecyclerViews, three ImageViews
     * and two ConstraintLayouts. Reordering them at the call in bind would still compile but would
     * wire the wrong views to the fields.
     */
    private BaseSectionBinding(@NonNull DrawerLayout rootView, @NonNull CollapsibleAppBarLayout appBarLayout,
            @NonNull DrawerLayout drawerLayout, @NonNull TabLayout bottomTabLayout,
            @NonNull ConstraintLayout constraintRootLayout, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull RecyclerView extraNewsFeedList, @NonNull Button feedbackButton,
            @NonNull ConstraintLayout headerLayout, @NonNull SocialLinksBinding layoutSideMenuFooter,
            @NonNull ImageView messagesBubbleImageView, @NonNull ImageView messagesIconImageView,
            @NonNull MotionToolbarLayout motionLayout, @NonNull NestedScrollView nestedScrollView,
            @NonNull RecyclerView newsFeedList, @NonNull ImageView sideMenuIconImageView,
            @NonNull RecyclerView sideMenuOptionsList, @NonNull SideMenuProfileBinding sideNavigationMenuHeader,
            @NonNull NavigationView sideNavigationView, @NonNull ViewPager2 stagePager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.drawerLayout = drawerLayout;
        this.bottomTabLayout = bottomTabLayout;
        this.constraintRootLayout = constraintRootLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.extraNewsFeedList = extraNewsFeedList;
        this.feedbackButton = feedbackButton;
        this.headerLayout = headerLayout;
        this.layoutSideMenuFooter = layoutSideMenuFooter;
        this.messagesBubbleImageView = messagesBubbleImageView;
        this.messagesIconImageView = messagesIconImageView;
        this.motionLayout = motionLayout;
        this.nestedScrollView = nestedScrollView;
        this.newsFeedList = newsFeedList;
        this.sideMenuIconImageView = sideMenuIconImageView;
        this.sideMenuOptionsList = sideMenuOptionsList;
        this.sideNavigationMenuHeader = sideNavigationMenuHeader;
        this.sideNavigationView = sideNavigationView;
        this.stagePager = stagePager;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot forced to false, so the root gets layout params generated from
     * parent without being added to it. The root is then added by hand only when asked. With
     * attachToParent true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static BaseSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_base_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order written and stop at the first null, so only that id is reported and
     * later ones are not examined. Example: if bottom_tab_layout is absent, app_bar_layout is
     * found, the second check breaks out, and the message names bottom_tab_layout.
     */
    @NonNull
    public static BaseSectionBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            // findChildViewById searches below rootView, and its result is cast to the declared
            // type on assignment. A view with this id but a different class would fail with
            // ClassCastException instead of the missing-view error.
            CollapsibleAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // Requires the root to be a DrawerLayout, or a ClassCastException is thrown here.
            // Because this cast comes after the app bar check, a missing app_bar_layout is still
            // reported first.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.bottom_tab_layout;
            TabLayout bottomTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomTabLayout == null) {
                break missingId;
            }

            id = R.id.constraint_root_layout;
            ConstraintLayout constraintRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintRootLayout == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.extra_news_feed_list;
            RecyclerView extraNewsFeedList = ViewBindings.findChildViewById(rootView, id);
            if (extraNewsFeedList == null) {
                break missingId;
            }

            id = R.id.feedback_button;
            Button feedbackButton = ViewBindings.findChildViewById(rootView, id);
            if (feedbackButton == null) {
                break missingId;
            }

            id = R.id.header_layout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.layout_side_menu_footer;
            // The included layout is fetched as a plain View, so the lookup's cast cannot fail.
            // Only the wrapper built on the next line is passed to the constructor.
            View layoutSideMenuFooter = ViewBindings.findChildViewById(rootView, id);
            if (layoutSideMenuFooter == null) {
                break missingId;
            }
            SocialLinksBinding binding_layoutSideMenuFooter = SocialLinksBinding.bind(layoutSideMenuFooter);

            id = R.id.messages_bubble_image_view;
            ImageView messagesBubbleImageView = ViewBindings.findChildViewById(rootView, id);
            if (messagesBubbleImageView == null) {
                break missingId;
            }

            id = R.id.messages_icon_image_view;
            ImageView messagesIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (messagesIconImageView == null) {
                break missingId;
            }

            id = R.id.motion_layout;
            MotionToolbarLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
            if (motionLayout == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.news_feed_list;
            RecyclerView newsFeedList = ViewBindings.findChildViewById(rootView, id);
            if (newsFeedList == null) {
                break missingId;
            }

            id = R.id.side_menu_icon_image_view;
            ImageView sideMenuIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (sideMenuIconImageView == null) {
                break missingId;
            }

            id = R.id.side_menu_options_list;
            RecyclerView sideMenuOptionsList = ViewBindings.findChildViewById(rootView, id);
            if (sideMenuOptionsList == null) {
                break missingId;
            }

            id = R.id.side_navigation_menu_header;
            View sideNavigationMenuHeader = ViewBindings.findChildViewById(rootView, id);
            if (sideNavigationMenuHeader == null) {
                break missingId;
            }
            SideMenuProfileBinding binding_sideNavigationMenuHeader = SideMenuProfileBinding.bind(sideNavigationMenuHeader);

            id = R.id.side_navigation_view;
            NavigationView sideNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (sideNavigationView == null) {
                break missingId;
            }

            id = R.id.stage_pager;
            ViewPager2 stagePager = ViewBindings.findChildViewById(rootView, id);
            if (stagePager == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded. The root is cast again because
            // bind's parameter is typed as a plain View.
            return new BaseSectionBinding((DrawerLayout) rootView, appBarLayout, drawerLayout, bottomTabLayout,
                    constraintRootLayout, coordinatorLayout, extraNewsFeedList, feedbackButton, headerLayout,
                    binding_layoutSideMenuFooter, messagesBubbleImageView, messagesIconImageView, motionLayout,
                    nestedScrollView, newsFeedList, sideMenuIconImageView, sideMenuOptionsList,
                    binding_sideNavigationMenuHeader, sideNavigationView, stagePager);
        }
        // getResourceName turns the numeric id into its full resource name for the message. The id
        // always comes from the last assignment before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
