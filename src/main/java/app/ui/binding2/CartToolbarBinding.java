/*
 * Binds a cart screen rooted in a RelativeLayout to its bottom action view, a
 * NonPoolEpoxyRecyclerView, a StateLayout and a toolbar. bind resolves the four children in order.
 * It builds the binding only when all of them are present; otherwise it throws a
 * NullPointerException naming the first missing id. getRoot returns the same RelativeLayout that
 * was passed into bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import cz.pelvalin.mobile.recyclerview.NonPoolEpoxyRecyclerView;
import cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.CartBottomActionView;
import cz.pelvalin.mobile.view.CenterTitleToolbar;
import cz.pelvalin.mobile.view.state.StateLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

public final class CartToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CartBottomActionView bottomActionView;

  @NonNull
  public final NonPoolEpoxyRecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final CenterTitleToolbar toolbar;

  /**
   * Constructor order matches the field order here, and the four parameter types are all
   * different, so the compiler catches mixed-up arguments.
   */
  private CartToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull CartBottomActionView bottomActionView,
      @NonNull NonPoolEpoxyRecyclerView recyclerView, @NonNull StateLayout stateLayout,
      @NonNull CenterTitleToolbar toolbar) {
    this.rootView = rootView;
    this.bottomActionView = bottomActionView;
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
  public static CartToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookup starts with bottomActionView. If several children are absent, the error names
      // this one, because each break skips every later check.
      id = R.id.bottomActionView;
      CartBottomActionView bottomActionView = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      NonPoolEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CenterTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once all four children exist. A root of another type
      // throws ClassCastException at this point.
      return new CartToolbarBinding((RelativeLayout) rootView, bottomActionView, recyclerView,
          stateLayout, toolbar);
    }
    // For example, if bottomActionView is present but recyclerView is not, id equals
    // R.id.recyclerView at the break, and the message ends in ":id/recyclerView".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
