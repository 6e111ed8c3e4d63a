/*
 * Binds the fragment_competition_fixtures layout, whose root is itself the fixtures RecyclerView,
 * so the binding exposes that one view under two names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalnetix.bundesliga.R;

public final class CompetitionFixturesFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView fixturesList;

  private CompetitionFixturesFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView fixturesList) {
    this.rootView = rootView;
    this.fixturesList = fixturesList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionFixturesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.fragment_competition_fixtures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitionFixturesFragmentBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps a null root out of the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fixturesList and rootView are the same RecyclerView; a root of another type throws
    // ClassCastException here.
    RecyclerView fixturesList = (RecyclerView) rootView;

    return new CompetitionFixturesFragmentBinding((RecyclerView) rootView, fixturesList);
  }
}
