// Generated the way the ViewBinding compiler writes bindings: layout view_bar_chart.
package slider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds the views of one view_bar_chart: a title, a chart container with its bar, and the value
 * text. It is built only through inflate or bind.
 */
public final class ViewBarChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout chartContainer;

  @NonNull
  public final View vChartBar;

  @NonNull
  public final TextView value;

  private ViewBarChartBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ConstraintLayout chartContainer, @NonNull View vChartBar, @NonNull TextView value) {
    this.rootView = rootView;
    this.title = title;
    this.chartContainer = chartContainer;
    this.vChartBar = vChartBar;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBarChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached, and the root's XML layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBarChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root, not the parent. addView does the
    // attaching, so attachToParent true needs a parent.
    View root = inflater.inflate(R.layout.view_bar_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBarChartBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and id is set before each one, so the exception names the
    // first absent view and later views are not searched.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.chartContainer;
      ConstraintLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.vChartBar;
      View vChartBar = ViewBindings.findChildViewById(rootView, id);
      if (vChartBar == null) {
        break missingId;
      }

      // The field value is bound to the id vChartValue, so renaming one does not rename the other.
      id = R.id.vChartValue;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ViewBarChartBinding((LinearLayout) rootView, title, chartContainer, vChartBar, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
