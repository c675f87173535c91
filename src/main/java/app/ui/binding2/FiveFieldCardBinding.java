/*
 * Binds a card rooted in a MaterialCardView that holds five text views. bind finds each view by id
 * and builds the binding with the cast root, or throws a NullPointerException naming the resource
 * of the first id that could not be found. getRoot hands back the card.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import telsator.DeliveryConstants;

public final class FiveFieldCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView footerText;

  private FiveFieldCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView titleText,
      @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView noteText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.noteText = noteText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FiveFieldCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = DeliveryConstants.fiveFieldTitleTextId;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DeliveryConstants.fiveFieldLabelTextId;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The id used for valueText is labelTextId, which ConstraintCardBinding binds as labelText;
      // the two bindings name the view for the same id differently.
      id = DeliveryConstants.labelTextId;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = DeliveryConstants.fiveFieldNoteTextId;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // Likewise footerText comes from detailTextId, the id ConstraintCardBinding binds as
      // detailText.
      id = DeliveryConstants.detailTextId;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // All five lookups run before the root cast, so a root that is not a MaterialCardView throws
      // ClassCastException only after every child was found.
      return new FiveFieldCardBinding((MaterialCardView) rootView, titleText, labelText, valueText,
          noteText, footerText);
    }
    // id still holds the failed lookup's constant here, since it is assigned just before each
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
