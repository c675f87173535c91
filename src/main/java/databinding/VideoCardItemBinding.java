/*
 * Binds a video card under a FrameLayout root: bind finds the card, image and title by id in that
 * order and builds the binding, or throws a NullPointerException naming the first id it could not
 * find.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;
import cz.pelvalin.mobile.view.SimpleImageLoadingView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

public final class VideoCardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final SimpleImageLoadingView image;

  @NonNull
  public final TextView title;

  private VideoCardItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView card, @NonNull SimpleImageLoadingView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCardItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so after a break it still names the view that was
    // absent.
    int id;
    // A null lookup breaks out of this block, so the constructor is reached only when all three
    // views were found.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleImageLoadingView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new VideoCardItemBinding((FrameLayout) rootView, card, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
