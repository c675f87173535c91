/*
 * Binds a card rooted in a MaterialCardView that holds a title and a value text. bind finds both
 * children by id and wraps them with the cast root, or throws a NullPointerException naming the
 * first id that is not found.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import telsator.DeliveryConstants;

public final class TwoFieldCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private TwoFieldCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView titleText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoFieldCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = DeliveryConstants.twoFieldTitleTextId;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DeliveryConstants.twoFieldValueTextId;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root cast follows both lookups, so a root of another class fails with
      // ClassCastException.
      return new TwoFieldCardBinding((MaterialCardView) rootView, titleText, valueText);
    }
    // id holds the constant of whichever lookup returned null; getResourceName throws its own
    // exception if that id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
