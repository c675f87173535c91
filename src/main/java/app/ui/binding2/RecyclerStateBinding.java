/*
 * Binds a layout whose StateLayout root contains a NonPoolEpoxyRecyclerView. bind finds the
 * recycler under the id recycler_view. It stores the root both as the private root and as the
 * public stateLayout field, so getRoot() and stateLayout are the same object.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import cz.pelvalin.mobile.recyclerview.NonPoolEpoxyRecyclerView;
import cz.pelvalin.mobile.view.state.StateLayout;

public final class RecyclerStateBinding implements ViewBinding {

  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final NonPoolEpoxyRecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  private RecyclerStateBinding(@NonNull StateLayout rootView,
      @NonNull NonPoolEpoxyRecyclerView recyclerView, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerStateBinding bind(@NonNull View rootView) {
    int id;
    parsingFailure: {
      // The recycler is the only lookup. If it is absent, the throw names recycler_view and the
      // root is never cast.
      id = R.id.recycler_view;
      NonPoolEpoxyRecyclerView recyclerView = (NonPoolEpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break parsingFailure;
      }

      // The root view is also the state layout
      return new RecyclerStateBinding((StateLayout) rootView, recyclerView, (StateLayout) rootView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
