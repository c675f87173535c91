/*
 * Binds a layout whose root is a ConstraintLayout holding a required image, two plain View
 * dividers and a text view. bind resolves each by id in that order and throws a
 * NullPointerException with the resource name of the first missing one; otherwise it returns the
 * cast root and all four views.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.ViewResourceIds;

public final class ImageOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Typed as plain View, so a view of any class under the topDivider id is accepted; the same
   * holds for bottomDivider.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatTextView text;

  private ImageOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull View topDivider, @NonNull View bottomDivider, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.image = image;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewResourceIds.icon;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewResourceIds.topDivider;
      // No type narrower than View is involved, so this lookup fails only when no descendant
      // carries the id.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewResourceIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewResourceIds.overlayText;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root other than a ConstraintLayout fails
      // this cast.
      return new ImageOverlayBinding((ConstraintLayout) rootView, image, topDivider, bottomDivider,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
