/*
 * Binds a RelativeLayout root holding a NonPoolEpoxyRecyclerView, a StateLayout and a
 * CenterTitleToolbar. bind resolves them in that order and returns a binding with all three set.
 * Otherwise it throws a NullPointerException naming the first id that returned null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import cz.pelvalin.mobile.recyclerview.NonPoolEpoxyRecyclerView;
import cz.pelvalin.mobile.view.CenterTitleToolbar;
import cz.pelvalin.mobile.view.state.StateLayout;

public final class ToolbarRecyclerBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  public final NonPoolEpoxyRecyclerView recyclerView;

  public final StateLayout stateLayout;

  public final CenterTitleToolbar toolbar;

  private ToolbarRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull NonPoolEpoxyRecyclerView recyclerView, @NonNull StateLayout stateLayout,
      @NonNull CenterTitleToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
    int id;
    parsingFailure: {
      // The recycler is found under the id content, so the layout must give the recycler that id.
      // A different view type under content makes the cast throw ClassCastException.
      id = R.id.content;
      NonPoolEpoxyRecyclerView recyclerView = (NonPoolEpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break parsingFailure;
      }

      // Here the state layout is a child looked up by state_layout, unlike bindings whose
      // StateLayout root doubles as the state layout.
      id = R.id.state_layout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break parsingFailure;
      }

      id = R.id.toolbar;
      CenterTitleToolbar toolbar = (CenterTitleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break parsingFailure;
      }

      // The RelativeLayout cast runs only after all three lookups succeed.
      return new ToolbarRecyclerBinding((RelativeLayout) rootView, recyclerView, stateLayout, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
