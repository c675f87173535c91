// Generated the way the ViewBinding compiler writes bindings: layout fragment_csr_summary.
package cz.pelvalin.flow.rossmann.csr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Gives typed access to five views under a ScrollView root; the binding holds references to the
 * views of one inflated layout and is created only through bind.
 */
public final class FragmentCsrSummaryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout vSummaryAvailableSection;

  @NonNull
  public final TextView vSummaryAmount;

  @NonNull
  public final LinearLayout vSummaryProjects;

  @NonNull
  public final TextView vSummaryUnavailableText;

  @NonNull
  public final TextView vSummaryHelpLink;

  private FragmentCsrSummaryBinding(@NonNull ScrollView rootView, @NonNull LinearLayout vSummaryAvailableSection, @NonNull TextView vSummaryAmount, @NonNull LinearLayout vSummaryProjects, @NonNull TextView vSummaryUnavailableText, @NonNull TextView vSummaryHelpLink) {
    this.rootView = rootView;
    this.vSummaryAvailableSection = vSummaryAvailableSection;
    this.vSummaryAmount = vSummaryAmount;
    this.vSummaryProjects = vSummaryProjects;
    this.vSummaryUnavailableText = vSummaryUnavailableText;
    this.vSummaryHelpLink = vSummaryHelpLink;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCsrSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the layout params in the root's XML are dropped because no
    // parent generates them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsrSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the layout params, while the
    // call still returns the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_csr_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsrSummaryBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block each break jumps past the return to the error code below, carrying in
    // id the view that was not found.
    missingId: {
      id = R.id.vSummaryAvailableSection;
      LinearLayout vSummaryAvailableSection = ViewBindings.findChildViewById(rootView, id);
      if (vSummaryAvailableSection == null) {
        break missingId;
      }

      id = R.id.vSummaryAmount;
      TextView vSummaryAmount = ViewBindings.findChildViewById(rootView, id);
      if (vSummaryAmount == null) {
        break missingId;
      }

      id = R.id.vSummaryProjects;
      LinearLayout vSummaryProjects = ViewBindings.findChildViewById(rootView, id);
      if (vSummaryProjects == null) {
        break missingId;
      }

      id = R.id.vSummaryUnavailableText;
      TextView vSummaryUnavailableText = ViewBindings.findChildViewById(rootView, id);
      if (vSummaryUnavailableText == null) {
        break missingId;
      }

      id = R.id.vSummaryHelpLink;
      TextView vSummaryHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (vSummaryHelpLink == null) {
        break missingId;
      }

      // All five views are present here. The ScrollView cast holds only if the layout's root is a
      // ScrollView; otherwise it throws ClassCastException.
      return new FragmentCsrSummaryBinding((ScrollView) rootView, vSummaryAvailableSection, vSummaryAmount, vSummaryProjects, vSummaryUnavailableText, vSummaryHelpLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text ends with the resource name, for example ending in :id/vSummaryHelpLink
    // when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
