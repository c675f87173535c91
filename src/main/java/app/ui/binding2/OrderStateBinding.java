/*
 * Binds a RelativeLayout-rooted order status row to an OrderStateProgressView and a state
 * TextView. bind looks up progressView, then state, and throws naming the first one that is
 * absent. Otherwise it wraps both with the cast root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cz.pelvalin.mobile.rossmann.ecommerce.orders.view.OrderStateProgressView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

public final class OrderStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OrderStateProgressView progressView;

  @NonNull
  public final TextView state;

  private OrderStateBinding(@NonNull RelativeLayout rootView,
      @NonNull OrderStateProgressView progressView, @NonNull TextView state) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.state = state;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.progressView;
      OrderStateProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The cast runs only after both children exist. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new OrderStateBinding((RelativeLayout) rootView, progressView, state);
    }
    // Example: with progressView present but no state child, id equals R.id.state at the break,
    // and the message ends in ":id/state".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
