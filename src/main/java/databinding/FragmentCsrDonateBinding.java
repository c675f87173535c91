// Generated the way the ViewBinding compiler writes bindings: layout fragment_csr_donate.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import cz.pelvalin.flow.rossmann.csr.CsrDonateView;
import cz.pelvalin.mobile.rossmann.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds the views of layout fragment_csr_donate under a FrameLayout root; instances come only from
 * bind, directly or through inflate, so every public field is non-null once built.
 */
public final class FragmentCsrDonateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpinKitView loadingView;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final CsrDonateView projectsView;

  @NonNull
  public final MaterialButton submitButton;

  private FragmentCsrDonateBinding(@NonNull FrameLayout rootView, @NonNull SpinKitView loadingView, @NonNull LinearLayout vContent, @NonNull TextView pointsText, @NonNull CsrDonateView projectsView, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.vContent = vContent;
    this.pointsText = pointsText;
    this.projectsView = projectsView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters written on the root in XML are not applied
   * and the view is left unattached.
   */
  @NonNull
  public static FragmentCsrDonateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsrDonateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root rather than parent, which
    // bind needs; because attaching is done by hand afterwards, attachToParent true with a null
    // parent fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_csr_donate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsrDonateBinding bind(@NonNull View rootView) {
    // Holds the id that was looked up last, so when a lookup fails it names the view that was
    // missing.
    int id;
    // Each lookup that finds nothing breaks out of this block, which skips the constructor and
    // falls through to the exception; lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.loadingView;
      SpinKitView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.vContent;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.pointsText;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.projectsView;
      CsrDonateView projectsView = ViewBindings.findChildViewById(rootView, id);
      if (projectsView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, else this cast throws ClassCastException.
      return new FragmentCsrDonateBinding((FrameLayout) rootView, loadingView, vContent, pointsText, projectsView, submitButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
