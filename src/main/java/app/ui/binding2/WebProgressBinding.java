/*
 * Binds a LinearLayout screen that holds a toolbar, a WebView and a circular progress indicator.
 * bind finds the three children by ID in a fixed order and throws, naming the first one missing.
 * Otherwise it returns a binding with all three set.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import cz.pelvalin.mobile.view.CenterTitleToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telsator.DeliveryConstants;

public final class WebProgressBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CircularProgressIndicator progressIndicator;

  public final CenterTitleToolbar toolbar;

  public final WebView webView;

  private WebProgressBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull CenterTitleToolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves it naming the absent view for the message
    // below.
    missingId: {
      id = DeliveryConstants.progressIndicator;
      CircularProgressIndicator progressIndicator =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = DeliveryConstants.toolbar;
      CenterTitleToolbar toolbar = (CenterTitleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = DeliveryConstants.webView;
      // The cast is to android.webkit.WebView, so any WebView subclass declared at this ID also
      // passes.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only once all three children have been found.
      return new WebProgressBinding((LinearLayout) rootView, progressIndicator, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
