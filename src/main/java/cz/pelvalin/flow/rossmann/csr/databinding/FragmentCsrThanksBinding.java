// Generated the way the ViewBinding compiler writes bindings: layout fragment_csr_thanks.
package cz.pelvalin.flow.rossmann.csr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import cz.pelvalin.mobile.rossmann.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds a ScrollView root that holds two required views, projectsContainer and button; an instance
 * exists only once both are found.
 */
public final class FragmentCsrThanksBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout projectsContainer;

  @NonNull
  public final MaterialButton button;

  private FragmentCsrThanksBinding(@NonNull ScrollView rootView, @NonNull LinearLayout projectsContainer, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.projectsContainer = projectsContainer;
    this.button = button;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCsrThanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsrThanksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_csr_thanks, parent, false);
    if (attachToParent) {
      // Attaching happens after inflating and only on request; with attachToParent true, parent
      // must not be null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsrThanksBinding bind(@NonNull View rootView) {
    int id;
    // projectsContainer is checked before button, so when both ids are absent the error names
    // projectsContainer.
    missingId: {
      id = R.id.projectsContainer;
      LinearLayout projectsContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectsContainer == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast fails with ClassCastException if the root is not a
      // ScrollView.
      return new FragmentCsrThanksBinding((ScrollView) rootView, projectsContainer, button);
    }
    // Runs only after a break, when id still holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
