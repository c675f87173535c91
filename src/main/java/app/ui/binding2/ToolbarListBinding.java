/*
 * Binds a LinearLayout-rooted screen that has a toolbar, a header text and nested linear layouts.
 * bind looks up four children. It takes the fourth layout field, listLayout, from the root itself,
 * so listLayout and getRoot() return the same object. Construction succeeds only when
 * contentLayout, headerView, oneColumnLayout and toolbar are all present.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.pelvalin.mobile.view.CenterTitleToolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

public final class ToolbarListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView headerView;

  /**
   * This is not a child but the same LinearLayout as the root, so adding views here adds them
   * directly to the root.
   */
  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final LinearLayout oneColumnLayout;

  @NonNull
  public final CenterTitleToolbar toolbar;

  private ToolbarListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView headerView,
      @NonNull LinearLayout listLayout, @NonNull LinearLayout oneColumnLayout,
      @NonNull CenterTitleToolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerView = headerView;
    this.listLayout = listLayout;
    this.oneColumnLayout = oneColumnLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headerView;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a LinearLayout throws
      // ClassCastException after contentLayout and headerView were found but before
      // oneColumnLayout and toolbar are checked.
      LinearLayout listLayout = (LinearLayout) rootView;

      id = R.id.oneColumnLayout;
      LinearLayout oneColumnLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneColumnLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CenterTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // listLayout is passed twice: once as the root and once as the listLayout field.
      return new ToolbarListBinding(listLayout, contentLayout, headerView, listLayout,
          oneColumnLayout, toolbar);
    }
    // listLayout is never looked up, so the message can only name contentLayout, headerView,
    // oneColumnLayout or toolbar.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
