/*
 * Binds a video entry with text under a FrameLayout root: bind looks up the card, the thumbnail
 * image, the title and the description by id, in that order. It either builds the binding with all
 * four or throws a NullPointerException that names the first missing id.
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

public final class VideoTextItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final SimpleImageLoadingView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  private VideoTextItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView card, @NonNull SimpleImageLoadingView thumbnail, @NonNull TextView title, @NonNull TextView description) {
    this.rootView = rootView;
    this.card = card;
    this.thumbnail = thumbnail;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTextItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it holds the id that failed when control falls out of the
    // block.
    int id;
    // Every null result breaks out of the labelled block; only when all four views exist does
    // control reach the constructor.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      SimpleImageLoadingView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root and throws ClassCastException for any other.
      return new VideoTextItemBinding((FrameLayout) rootView, card, thumbnail, title, description);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
