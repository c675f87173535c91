package app.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

/**
 * This binding keeps its root as a plain View with no cast, so bind accepts any root type.
 */
public final class ValidityDateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView vValidDate;

  @NonNull
  public final Guideline validityDateBottomGuideline;

  @NonNull
  public final Guideline validityDateStartGuideline;

  private ValidityDateBinding(@NonNull View rootView, @NonNull Space space,
      @NonNull AppCompatTextView validDate, @NonNull Guideline validityDateBottomGuideline,
      @NonNull Guideline validityDateStartGuideline) {
    this.rootView = rootView;
    this.space = space;
    this.vValidDate = validDate;
    this.validityDateBottomGuideline = validityDateBottomGuideline;
    this.validityDateStartGuideline = validityDateStartGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidityDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Space and both guidelines show no content but are still required; a missing one fails
      // bind just like the text view.
      id = R.id.vSpace;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.vValidDate;
      AppCompatTextView validDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (validDate == null) {
        break missingId;
      }

      id = R.id.vValidityDateBottomGuideline;
      Guideline validityDateBottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (validityDateBottomGuideline == null) {
        break missingId;
      }

      id = R.id.vValidityDateStartGuideline;
      Guideline validityDateStartGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (validityDateStartGuideline == null) {
        break missingId;
      }

      // rootView passes through unchanged, so unlike the other bindings this constructor call
      // cannot throw ClassCastException.
      return new ValidityDateBinding(rootView, space, validDate, validityDateBottomGuideline,
          validityDateStartGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
