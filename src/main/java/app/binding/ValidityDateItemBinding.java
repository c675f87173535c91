/*
 * Binds four children of a root that is kept as a plain View: a Space, a text view and two
 * Guidelines. bind finds them by id in order. Unlike the other bindings here, it passes rootView
 * on without a cast, so this class requires no particular root type.
 */
package app.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;

public final class ValidityDateItemBinding implements ViewBinding {
  /**
   * Typed as View, so callers of getRoot must cast it themselves to use any layout-specific
   * methods.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView validDate;

  @NonNull
  public final Guideline validityDateBottomGuideline;

  @NonNull
  public final Guideline validityDateStartGuideline;

  private ValidityDateItemBinding(@NonNull View rootView, @NonNull Space space,
      @NonNull AppCompatTextView validDate, @NonNull Guideline validityDateBottomGuideline,
      @NonNull Guideline validityDateStartGuideline) {
    this.rootView = rootView;
    this.space = space;
    this.validDate = validDate;
    this.validityDateBottomGuideline = validityDateBottomGuideline;
    this.validityDateStartGuideline = validityDateStartGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidityDateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.vSpace;
      // findChildViewById returns null when rootView is not a ViewGroup, so such a root fails here
      // with R.ViewIds.vSpace in the message.
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.ViewIds.vValidDate;
      AppCompatTextView validDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (validDate == null) {
        break missingId;
      }

      id = R.ViewIds.vValidityDateBottomGuideline;
      // Guideline is a ConstraintLayout helper view; it is looked up and cast like the other
      // children.
      Guideline validityDateBottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (validityDateBottomGuideline == null) {
        break missingId;
      }

      id = R.ViewIds.vValidityDateStartGuideline;
      Guideline validityDateStartGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (validityDateStartGuideline == null) {
        break missingId;
      }

      // Because rootView is not cast, a root of any type is accepted as long as the four children
      // were found beneath it.
      return new ValidityDateItemBinding(rootView, space, validDate, validityDateBottomGuideline,
          validityDateStartGuideline);
    }
    // Reached only after a break; getResourceName gives the package:type/entry name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
