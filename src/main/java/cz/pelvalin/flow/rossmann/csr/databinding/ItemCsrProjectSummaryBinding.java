// Generated the way the ViewBinding compiler writes bindings: layout item_csr_project_summary.
package cz.pelvalin.flow.rossmann.csr.databinding;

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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds a row with a name text and an amount text under a LinearLayout root. Each inflate call
 * builds a new row with its own views, so several rows can sit in one container.
 */
public final class ItemCsrProjectSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vProjectName;

  @NonNull
  public final TextView vProjectAmount;

  private ItemCsrProjectSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView vProjectName, @NonNull TextView vProjectAmount) {
    this.rootView = rootView;
    this.vProjectName = vProjectName;
    this.vProjectAmount = vProjectAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCsrProjectSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCsrProjectSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Pass the target container as parent so the row keeps its XML layout params; attachToParent
    // true then adds the row after the parent's existing children.
    View root = inflater.inflate(R.layout.item_csr_project_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCsrProjectSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // vProjectName is looked up first; if it is missing, vProjectAmount is never searched.
      id = R.id.vProjectName;
      TextView vProjectName = ViewBindings.findChildViewById(rootView, id);
      if (vProjectName == null) {
        break missingId;
      }

      id = R.id.vProjectAmount;
      TextView vProjectAmount = ViewBindings.findChildViewById(rootView, id);
      if (vProjectAmount == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout, or it throws ClassCastException.
      return new ItemCsrProjectSummaryBinding((LinearLayout) rootView, vProjectName, vProjectAmount);
    }
    // Reached only through a break; id then names whichever of the two views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
