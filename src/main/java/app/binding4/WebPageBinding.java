/*
 * Binds a RelativeLayout-rooted layout with a required image, text view and WebView. bind resolves
 * them by id in that order and names the first missing id in a NullPointerException; otherwise it
 * casts the root and returns all three.
 */
package app.binding4;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.ViewResourceIds;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Filled from the view with the label id, while the image comes from the pageImage id.
   */
  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final WebView webView;

  private WebPageBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView text, @NonNull WebView webView) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewResourceIds.pageImage;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewResourceIds.label;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewResourceIds.webView;
      // The assignment casts the found view to WebView, so a view of another type under this id
      // fails with ClassCastException rather than being reported as missing.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebPageBinding((RelativeLayout) rootView, image, text, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
