/*
 * Binds a view tree whose FrameLayout root holds one image view: bind finds it by id and wraps
 * both, or throws a NullPointerException naming the missing id.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import cz.pelvalin.mobile.view.SimpleImageLoadingView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

public final class FullWidthImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleImageLoadingView image;

  private FullWidthImageBinding(@NonNull FrameLayout rootView, @NonNull SimpleImageLoadingView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullWidthImageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break straight to the exception below instead of
    // reaching the constructor.
    missingId: {
      id = R.id.image;
      SimpleImageLoadingView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new FullWidthImageBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
