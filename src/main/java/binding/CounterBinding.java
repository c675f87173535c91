/*
 * Binds the counter layout's minus button, value text and plus button. inflate adds
 * view_item_counter's views straight into the given parent and binds that parent, so getRoot
 * returns the parent rather than a new view. bind looks each view up by id among the root's
 * children and stops at the first one it cannot find, throwing a NullPointerException that names
 * it, so a layout without any of the three fails at binding time.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import cz.pelvalin.mobile.rossmann.R;

public final class CounterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton minusButton;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final MaterialButton plusButton;

  private CounterBinding(@NonNull View rootView, @NonNull MaterialButton minusButton, @NonNull TextView valueText, @NonNull MaterialButton plusButton) {
    this.rootView = rootView;
    this.minusButton = minusButton;
    this.valueText = valueText;
    this.plusButton = plusButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CounterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_item_counter, parent);
    return bind(parent);
  }

  @NonNull
  public static CounterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it missed, which
    // the lines below report.
    missingId: {
      id = R.id.minus_button;
      MaterialButton minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.plus_button;
      MaterialButton plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      return new CounterBinding(rootView, minusButton, valueText, plusButton);
    }
    // getResourceName turns the int id into a name such as package:id/value_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
