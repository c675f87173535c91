/*
 * Holds typed references to the children of a barcode screen whose root is a ConstraintLayout: a
 * barcode image, a divider, a number text, a card and a toolbar. The static bind method is the
 * only way to build an instance. It looks up each child by id in a fixed order. It then either
 * returns a binding with every field set, or throws on the first child it cannot find. Callers
 * pass the root view to bind and then read the public final fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import cz.pelvalin.mobile.barcode.XmlBarcodeImage;
import cz.pelvalin.mobile.view.CenterTitleToolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

public final class BarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XmlBarcodeImage barcodeImageView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView numberTextView;

  @NonNull
  public final CenterTitleToolbar toolbar;

  /**
   * The parameter order differs from the field order: divider, then number text, then card. bind
   * passes arguments by position, so reordering either side changes which view lands in which
   * field.
   */
  private BarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull XmlBarcodeImage barcodeImageView, @NonNull View dividerView,
      @NonNull TextView numberTextView, @NonNull MaterialCardView cardView,
      @NonNull CenterTitleToolbar toolbar) {
    this.rootView = rootView;
    this.barcodeImageView = barcodeImageView;
    this.dividerView = dividerView;
    this.numberTextView = numberTextView;
    this.cardView = cardView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.barcodeImageView;
      // Lookups go through ViewBindings.findChildViewById, which searches below the root view. If
      // the root is not a ViewGroup, this first lookup finds nothing and the error names
      // barcodeImageView.
      XmlBarcodeImage barcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CenterTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after every child was found. A root that is not a ConstraintLayout
      // fails here with a ClassCastException rather than the missing-view message.
      return new BarcodeBinding((ConstraintLayout) rootView, barcodeImageView, dividerView,
          numberTextView, cardView, toolbar);
    }
    // id still holds the id of the failed lookup, so the message names the first missing child in
    // lookup order. For example, a layout lacking both dividerView and toolbar reports only
    // dividerView.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
