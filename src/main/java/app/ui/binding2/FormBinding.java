/*
 * Binds a form layout with a LinearLayout root, gathering a TextInputLayout with its
 * TextInputEditText, a MaterialCheckBox, a StateLayout and an EpoxyRecyclerView. bind finds them
 * in that order and either builds the binding or throws a NullPointerException naming the first
 * missing id. The constructor is private, so bind is the only way to build an instance.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.pelvalin.mobile.view.state.StateLayout;

public final class FormBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final StateLayout stateLayout;

  public final EpoxyRecyclerView recyclerView;

  /**
   * Parameter order (inputLayout, inputText, checkBox) differs from field declaration order, where
   * checkBox comes first. All three types differ, so a misordered argument in bind fails to
   * compile rather than wiring the wrong view.
   */
  private FormBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout inputLayout,
      @NonNull TextInputEditText inputText, @NonNull MaterialCheckBox checkBox,
      @NonNull StateLayout stateLayout, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
    this.checkBox = checkBox;
    this.stateLayout = stateLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    int id;
    parsingFailure: {
      id = R.id.input_layout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break parsingFailure;
      }

      id = R.id.input_text;
      TextInputEditText inputText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break parsingFailure;
      }

      id = R.id.check_box;
      MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break parsingFailure;
      }

      // The state layout is looked up under list_state_layout, so here it is a child of the root
      // and a separate object from it.
      id = R.id.list_state_layout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break parsingFailure;
      }

      // The recycler is the last lookup, so a layout lacking it is reported only after the four
      // views above were found.
      id = R.id.epoxy_recycler_view;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break parsingFailure;
      }

      // The root is cast after all five lookups. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new FormBinding((LinearLayout) rootView, inputLayout, inputText, checkBox, stateLayout, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
