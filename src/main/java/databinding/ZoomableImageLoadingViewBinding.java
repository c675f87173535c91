/*
 * Attaches the zoomable image layout into a given parent and binds its touch image and circular
 * progress indicator, with the parent itself as root; bind also works on any view that already
 * holds both ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ortiz.touchview.TouchImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import cz.pelvalin.mobile.rossmann.R;

public final class ZoomableImageLoadingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TouchImageView image;

  @NonNull
  public final CircularProgressIndicator progress;

  private ZoomableImageLoadingViewBinding(@NonNull View rootView, @NonNull TouchImageView image, @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.image = image;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomableImageLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent throws a NullPointerException with the message parent before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflater adds the layout's views into parent and
    // returns parent, which is why bind is handed parent and the root type is plain View.
    inflater.inflate(R.layout.zoomable_image_loading_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZoomableImageLoadingViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out here, and id then names the missing view in the exception.
    missingId: {
      id = R.id.image;
      TouchImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ZoomableImageLoadingViewBinding(rootView, image, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
