/*
 * Binds a MaterialCardView-rooted card that holds an image, a title, a subtitle, a price and a
 * badge text. bind resolves the five children in a fixed order and builds the binding only if
 * every one exists. Otherwise it throws, naming the first missing id. After that, the fields stay
 * non-null for the binding's lifetime.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import cz.pelvalin.mobile.view.SimpleImageLoadingView;
import resources.R;

public final class ImageCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView badgeBackgroundView;

  @NonNull
  public final SimpleImageLoadingView imageView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView subtitleView;

  /**
   * This is the only field typed as MaterialTextView; the other text fields are plain TextViews.
   */
  @NonNull
  public final MaterialTextView titleView;

  /**
   * The parameter order is badge, subtitle, image, price, title, which differs from the field
   * order. The three TextView parameters (badge, subtitle, price) can be swapped by position
   * without a compile error.
   */
  private ImageCardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView badgeBackgroundView, @NonNull TextView subtitleView,
      @NonNull SimpleImageLoadingView imageView, @NonNull TextView priceView,
      @NonNull MaterialTextView titleView) {
    this.rootView = rootView;
    this.badgeBackgroundView = badgeBackgroundView;
    this.subtitleView = subtitleView;
    this.imageView = imageView;
    this.priceView = priceView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookup order follows the constructor order, not the field order. With several children
      // missing, badgeBackgroundView is the one reported.
      id = R.id.badgeBackgroundView;
      TextView badgeBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (badgeBackgroundView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.imageView;
      SimpleImageLoadingView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.titleView;
      // The generic result is assigned to MaterialTextView. A view with this id that is only a
      // plain TextView throws ClassCastException here instead of reaching the missing-view path.
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast to MaterialCardView runs only after all five lookups succeed. A root of another
      // type throws ClassCastException here.
      return new ImageCardBinding((MaterialCardView) rootView, badgeBackgroundView, subtitleView,
          imageView, priceView, titleView);
    }
    // Example: with the badge and subtitle present but no imageView, the break leaves id at
    // R.id.imageView, and the message ends in ":id/imageView".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
