/*
 * Binds a LinearLayout screen that holds a toolbar and a ScrollingWebView. bind finds both by ID,
 * throws naming the first one missing, and otherwise returns a binding holding both.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cz.pelvalin.mobile.view.CenterTitleToolbar;
import cz.pelvalin.mobile.view.ScrollingWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telsator.DeliveryConstants;

public final class WebScreenBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CenterTitleToolbar toolbar;

  public final ScrollingWebView webView;

  private WebScreenBinding(@NonNull LinearLayout rootView, @NonNull CenterTitleToolbar toolbar,
      @NonNull ScrollingWebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebScreenBinding bind(@NonNull View rootView) {
    int id;
    // The toolbar is searched first, so if both views are missing only the toolbar ID is reported.
    missingId: {
      id = DeliveryConstants.toolbar;
      CenterTitleToolbar toolbar = (CenterTitleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = DeliveryConstants.scrollingWebView;
      ScrollingWebView webView = (ScrollingWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children have been found.
      return new WebScreenBinding((LinearLayout) rootView, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
