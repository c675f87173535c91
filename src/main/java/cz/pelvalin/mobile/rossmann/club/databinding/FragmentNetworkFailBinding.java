// Generated the way the ViewBinding compiler writes bindings: layout fragment_network_fail.
package cz.pelvalin.mobile.rossmann.club.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import cz.pelvalin.mobile.rossmann.R;

/**
 * Holds the LinearLayout root and its one button; instances come only from bind(), so both fields
 * are non-null once built.
 */
public final class FragmentNetworkFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** The layout's one button; FullScreenDialog finds it by its id, dismissButton. */
  @NonNull
  public final MaterialButton button;

  private FragmentNetworkFailBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkFailBinding bind(@NonNull View rootView) {
    int id = R.id.dismissButton;
    // findChildViewById looks the id up under the root view; a null result skips the constructor
    // and falls through to the exception below.
    MaterialButton button = ViewBindings.findChildViewById(rootView, id);
    if (button != null) {
      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even when the button is found.
      return new FragmentNetworkFailBinding((LinearLayout) rootView, button);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
