/*
 * Binds a layout of two text input layouts with their edit texts, a RangeSlider and two labels.
 * inflate adds the layout's views to a required parent and binds that parent, so the parent is the
 * root; bind alone works on any view that contains the same seven children. bind looks the
 * children up by id in a fixed order and throws a NullPointerException naming the first id that is
 * absent. The root is never cast.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewResourceIds;

public final class PriceRangeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputLayout minInputLayout;

  @NonNull
  public final TextInputLayout maxInputLayout;

  @NonNull
  public final RangeSlider rangeSlider;

  /**
   * minInput and maxInput are the edit texts found under the minInput and maxInput ids; nothing
   * here links them to the slider or to their input layouts.
   */
  @NonNull
  public final TextInputEditText minInput;

  @NonNull
  public final TextInputEditText maxInput;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final TextView maxLabel;

  private PriceRangeBinding(@NonNull View rootView,
      @NonNull TextInputLayout minInputLayout,
      @NonNull TextInputLayout maxInputLayout, @NonNull RangeSlider rangeSlider,
      @NonNull TextInputEditText minInput,
      @NonNull TextInputEditText maxInput,
      @NonNull TextView minLabel,
      @NonNull TextView maxLabel) {
    this.rootView = rootView;
    this.minInputLayout = minInputLayout;
    this.maxInputLayout = maxInputLayout;
    this.rangeSlider = rangeSlider;
    this.minInput = minInput;
    this.maxInput = maxInput;
    this.minLabel = minLabel;
    this.maxLabel = maxLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Rejected early because the inflated views are attached to parent and then searched there;
    // the message is just parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root to this overload attaches the inflated views to it, so the binding's
    // root is parent, not a newly returned view.
    inflater.inflate(LayoutIds.priceRange, parent);
    return bind(parent);
  }

  @NonNull
  public static PriceRangeBinding bind(@NonNull View rootView) {
    // Holds the id being checked; if only the range slider is missing, for example, the two input
    // layout lookups succeed and the message names the rangeSlider id.
    int id;
    missingId: {
      id = ViewResourceIds.minInputLayout;
      TextInputLayout minInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (minInputLayout == null) {
        break missingId;
      }

      id = ViewResourceIds.maxInputLayout;
      TextInputLayout maxInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxInputLayout == null) {
        break missingId;
      }

      id = ViewResourceIds.rangeSlider;
      RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = ViewResourceIds.minInput;
      TextInputEditText minInput = ViewBindings.findChildViewById(rootView, id);
      if (minInput == null) {
        break missingId;
      }

      id = ViewResourceIds.maxInput;
      TextInputEditText maxInput = ViewBindings.findChildViewById(rootView, id);
      if (maxInput == null) {
        break missingId;
      }

      id = ViewResourceIds.minLabel;
      TextView minLabel = ViewBindings.findChildViewById(rootView, id);
      if (minLabel == null) {
        break missingId;
      }

      id = ViewResourceIds.maxLabel;
      TextView maxLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxLabel == null) {
        break missingId;
      }

      return new PriceRangeBinding(rootView, minInputLayout, maxInputLayout,
          rangeSlider, minInput, maxInput, minLabel,
          maxLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
