/*
 * Binds a LinearLayout root holding a CircularProgressIndicator, a CenterTitleToolbar and a
 * WebView. bind looks them up in that order and stops at the first null, throwing a
 * NullPointerException whose message names that view's resource id. Otherwise it returns a binding
 * with all three fields set.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import cz.pelvalin.mobile.view.CenterTitleToolbar;

public final class WebViewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  public final CircularProgressIndicator progressIndicator;

  public final CenterTitleToolbar toolbar;

  public final WebView webView;

  private WebViewBinding(@NonNull LinearLayout rootView,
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
  public static WebViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the throw after the block can report it.
    int id;
    parsingFailure: {
      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break parsingFailure;
      }

      id = R.id.toolbar;
      CenterTitleToolbar toolbar = (CenterTitleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break parsingFailure;
      }

      id = R.id.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break parsingFailure;
      }

      // If all three children are found but the root is not a LinearLayout, this cast throws
      // ClassCastException rather than the missing-view exception.
      return new WebViewBinding((LinearLayout) rootView, progressIndicator, toolbar, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
