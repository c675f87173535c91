/*
 * Binds the about_app_fragment layout's toolbar, version header and open_web_label text. inflate
 * builds the tree without attaching it, optionally adds the root to a parent, then hands it to
 * bind, which finds the three views by id and throws a NullPointerException naming the first
 * missing one. Callers that already hold the inflated root can call bind directly.
 */
package cz.pelvalin.flow.rossmann.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.view.CenterTitleToolbar;

public final class FragmentContentAboutAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenterTitleToolbar toolbar;

  @NonNull
  public final TextView versionHeader;

  @NonNull
  public final TextView openWebLabel;

  private FragmentContentAboutAppBinding(@NonNull LinearLayout rootView, @NonNull CenterTitleToolbar toolbar, @NonNull TextView versionHeader, @NonNull TextView openWebLabel) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.versionHeader = versionHeader;
    this.openWebLabel = openWebLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller gets a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentAboutAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent supply layout params yet returns
    // the inflated root itself; attachToParent true needs a non-null parent, as addView is then
    // called on it.
    View root = inflater.inflate(R.layout.about_app_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentAboutAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.toolbar;
      CenterTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version_header;
      TextView versionHeader = ViewBindings.findChildViewById(rootView, id);
      if (versionHeader == null) {
        break missingId;
      }

      id = R.id.open_web_label;
      TextView openWebLabel = ViewBindings.findChildViewById(rootView, id);
      if (openWebLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type makes bind
      // throw ClassCastException.
      return new FragmentContentAboutAppBinding((LinearLayout) rootView, toolbar, versionHeader, openWebLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
