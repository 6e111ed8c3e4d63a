/*
 * Binds the activity_fragment_holder layout, a ConstraintLayout root holding a FrameLayout used as
 * a fragment container. The one-argument inflate delegates to inflateWithParent with no parent and
 * no attaching. inflateWithParent inflates the tree and hands its root to bind, which resolves
 * fragment_container and throws a NullPointerException naming that id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class FragmentHolderActivityBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The {@code @+id/fragment_container} view.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    private FragmentHolderActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHolderActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout parameters from a parent, and
        // addView is never reached because addToParent is false.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FragmentHolderActivityBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean addToParent) {
        // addToParent true requires a non-null root, since the view is added by the next step
        // rather than by the inflater.
        View view = inflater.inflate(R.layout.activity_fragment_holder, root, false);
        if (addToParent) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentHolderActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            // Only reached after fragment_container resolved; a root that is not a
            // ConstraintLayout throws ClassCastException at this cast.
            return new FragmentHolderActivityBinding((ConstraintLayout) rootView, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
