/*
 * Binds one manager row in a manage-users list: the caller fills the avatar, name, points and
 * delete-button visibility through setters, and stores the row's LeagueUser with setUser. A tap on
 * the delete button hands that stored user to the listener, so the user must be set before the
 * tap.
 */
package com.jalnetix.bundesliga.ui.manageUsers.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.data.model.LeagueUser;
import app.util.ImageLoader;
import com.jalnetix.bundesliga.common.view.holder.BaseViewHolder2;
import formatting.PriceFormatter;
import com.jalnetix.bundesliga.feature.manageusers.listener.ManagerActionListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class ManagerHolder extends BaseViewHolder2 {

    private final ManagerActionListener listener;

    @BindView(R.id.manage_users_me_row_user_image_view)
    CircleImageView mUserImageView;

    @BindView(R.id.manage_users_me_row_user_name_text_view)
    TextView mUserNameTextView;

    @BindView(R.id.manage_users_total_points)
    TextView userPoints;

    @BindView(R.id.manage_users_delete_manager_button)
    View deleteButton;

    /**
     * Kept only for the click handler; call setUser on every rebind so a reused row does not
     * report the previous user.
     */
    private LeagueUser user;

    public ManagerHolder(View view, ManagerActionListener listener) {
        super(view);
        // The views are bound here, so every setter depends on the constructor having run this
        // first.
        ButterKnife.bind(this, view);
        this.listener = listener;
    }

    public void setDeleteButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the row.
        deleteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setUser(LeagueUser user) {
        this.user = user;
    }

    public void loadUserImage(String userImageURL) {
        ImageLoader.INSTANCE.loadAvatar(itemView.getContext(), userImageURL, mUserImageView);
    }

    public void setUserName(String userName) {
        mUserNameTextView.setText(userName);
    }

    public void setUserPoints(long points) {
        userPoints.setText(PriceFormatter.INSTANCE.format(points));
    }

    @OnClick(R.id.manage_users_delete_manager_button)
    void onUserClick() {
        // With no user set yet or no listener given, the tap is ignored instead of failing.
        if (user == null || listener == null) {
            return;
        }
        listener.onUserSelected(user);
    }
}
