/*
 * Wraps a layout made of one SimpleImageLoadingView. bind rejects null with a NullPointerException
 * whose message is rootView, casts the view, and uses it both as root and as imageLoadingView.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cz.pelvalin.mobile.view.SimpleImageLoadingView;

public final class PlainImageViewBinding implements ViewBinding {
  @NonNull
  private final SimpleImageLoadingView rootView;

  @NonNull
  public final SimpleImageLoadingView imageLoadingView;

  private PlainImageViewBinding(@NonNull SimpleImageLoadingView rootView,
      @NonNull SimpleImageLoadingView imageLoadingView) {
    this.rootView = rootView;
    this.imageLoadingView = imageLoadingView;
  }

  @Override
  @NonNull
  public SimpleImageLoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainImageViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view itself is the only bound element, so nothing is searched; any other view type fails
    // this cast with ClassCastException.
    SimpleImageLoadingView imageLoadingView = (SimpleImageLoadingView) rootView;

    return new PlainImageViewBinding((SimpleImageLoadingView) rootView, imageLoadingView);
  }
}
