/*
 * Binds a RelativeLayout-rooted detail row to five TextViews: date, info, price, value and status.
 * bind resolves them in that order and returns a binding only when all five are found. Otherwise
 * the shared error path throws with the first missing id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

public final class DetailTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView value;

  /**
   * All five parameters are TextViews, and value comes before status here, unlike the field order.
   * Because bind passes them by position, swapping two arguments compiles and puts text in the
   * wrong view.
   */
  private DetailTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull TextView info, @NonNull TextView price, @NonNull TextView value,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.date = date;
    this.info = info;
    this.price = price;
    this.value = value;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // status is looked up last, so it is reported missing only when the four earlier children
      // all exist.
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs after all lookups. A root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new DetailTextBinding((RelativeLayout) rootView, date, info, price, value, status);
    }
    // Example: if date exists but info is absent, id still equals R.id.info at the break, and the
    // message ends in ":id/info".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
