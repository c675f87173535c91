/*
 * Binds a ConstraintLayout root that holds one MaterialButton and one image. bind looks up the
 * button and then the image by id. It returns a binding only when both exist, and otherwise throws
 * a NullPointerException that names the missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;

public final class PromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton vButton;

  @NonNull
  public final AppCompatImageView vPromotionImage;

  private PromotionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull AppCompatImageView promotionImage) {
    this.rootView = rootView;
    this.vButton = button;
    this.vPromotionImage = promotionImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.vButton;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // R.ViewIds.vPromotionImage is the same constant ActivationBinding uses for its own
      // vPromotionImage.
      id = R.ViewIds.vPromotionImage;
      AppCompatImageView promotionImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (promotionImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new PromotionBinding((ConstraintLayout) rootView, button, promotionImage);
    }
    // Example: if the button exists but the image does not, id is R.ViewIds.vPromotionImage when
    // the break happens.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
