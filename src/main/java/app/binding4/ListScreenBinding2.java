/*
 * Binds a layout whose root is a LinearLayout holding a required RecyclerView, state layout and
 * toolbar, each found by resource id. bind checks them in that order and throws a
 * NullPointerException naming the first missing id. If all three are present, it casts the root
 * and stores each view in a public final field.
 */
package app.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.view.CenterTitleToolbar;
import cz.pelvalin.mobile.view.state.StateLayout;
import app.resources.ids.ViewResourceIds;

public final class ListScreenBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the view with the listStateLayout id.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final CenterTitleToolbar toolbar;

  private ListScreenBinding2(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull StateLayout stateLayout, @NonNull CenterTitleToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding2 bind(@NonNull View rootView) {
    // Tracks the current lookup so the error path can name it; for example, a layout lacking only
    // the toolbar fails after two successful lookups, with the toolbar id in the message.
    int id;
    missingId: {
      id = ViewResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewResourceIds.listStateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ViewResourceIds.toolbar;
      CenterTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ListScreenBinding2((LinearLayout) rootView, recyclerView, stateLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
