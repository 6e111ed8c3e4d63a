/*
 * Binds each comment to Android's two-line list item: the writer's name above and the comment text
 * below. The name is bold when the writer's id equals the current user id. Tapping the name passes
 * the comment to the click listener if one is set. Setting a new list or a new current user id
 * redraws every row.
 */
package comments;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.jalnetix.bundesliga.data.model.FeedItemComment;
import java.util.ArrayList;

/** The comments on a news feed item: writer and text; the signed-in user's own are in bold. */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.Holder> {
    /**
     * Keeps no view references, so each bind looks up text1 and text2 again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    /**
     * Starts empty, so the count is zero before a list is set. The list passed in is kept as the
     * same object, so later changes to it show only after a notify.
     */
    private ArrayList<FeedItemComment> dataSource = new ArrayList<>();
    private String currentUserId;
    private OnUserClickListener onUserClickListener;

    public OnUserClickListener getOnUserClickListener() {
        return onUserClickListener;
    }

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    public ArrayList<FeedItemComment> getDataSource() {
        return dataSource;
    }

    public void setDataSource(ArrayList<FeedItemComment> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
        notifyDataSetChanged();
    }

    /**
     * Same as setCurrentUserId.
     */
    public void setLoggedInUserId(String userId) {
        setCurrentUserId(userId);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FeedItemComment comment = dataSource.get(position);
        TextView name = holder.itemView.findViewById(android.R.id.text1);
        name.setText(comment.getUserName());
        // equals is called on the comment's user id, so that id must be non-null. A null current
        // user id makes every name normal weight.
        name.setTypeface(null, comment.getUserId().equals(currentUserId) ? Typeface.BOLD : Typeface.NORMAL);
        // A fresh lambda per bind captures this row's comment. The listener field is read at tap
        // time, so a listener set after binding still applies.
        name.setOnClickListener(view -> {
            if (onUserClickListener != null) onUserClickListener.onUserClick(comment);
        });
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(comment.getComment());
    }
}
