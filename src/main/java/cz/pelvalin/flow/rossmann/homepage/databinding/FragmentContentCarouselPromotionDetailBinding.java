// Generated the way the ViewBinding compiler writes bindings: layout fragment_content_carousel_promotion_detail.
package cz.pelvalin.flow.rossmann.homepage.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds five required views under a ScrollView root. bind is the only way to build one, so the
 * layout is inflated elsewhere and its root is handed in.
 */
public final class FragmentContentCarouselPromotionDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The inner ConstraintLayout is looked up by id and must exist, like the image and text views.
   */
  @NonNull
  public final ConstraintLayout vConstraintLayout;

  @NonNull
  public final ImageView vDetailImage;

  @NonNull
  public final TextView vTitle;

  @NonNull
  public final TextView vDescription;

  @NonNull
  public final TextView vUsage;

  private FragmentContentCarouselPromotionDetailBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout vConstraintLayout, @NonNull ImageView vDetailImage, @NonNull TextView vTitle, @NonNull TextView vDescription, @NonNull TextView vUsage) {
    this.rootView = rootView;
    this.vConstraintLayout = vConstraintLayout;
    this.vDetailImage = vDetailImage;
    this.vTitle = vTitle;
    this.vDescription = vDescription;
    this.vUsage = vUsage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentCarouselPromotionDetailBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run vConstraintLayout, vDetailImage, vTitle, vDescription, then vUsage; the
    // first one found null is the one reported.
    missingId: {
      id = R.id.vConstraintLayout;
      ConstraintLayout vConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (vConstraintLayout == null) {
        break missingId;
      }

      id = R.id.vDetailImage;
      ImageView vDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (vDetailImage == null) {
        break missingId;
      }

      id = R.id.vTitle;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      id = R.id.vDescription;
      TextView vDescription = ViewBindings.findChildViewById(rootView, id);
      if (vDescription == null) {
        break missingId;
      }

      id = R.id.vUsage;
      TextView vUsage = ViewBindings.findChildViewById(rootView, id);
      if (vUsage == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all five lookups pass, so a wrong root type shows up
      // as ClassCastException, not as a missing id.
      return new FragmentContentCarouselPromotionDetailBinding((ScrollView) rootView, vConstraintLayout, vDetailImage, vTitle, vDescription, vUsage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views throw rather than return null, so each field of a built binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
