/*
 * Binds a LinearLayout-rooted group of seven input rows and a circular progress indicator. Each
 * row has a TextInputEditText, its TextInputLayout and a title TextView, numbered 1 to 7. bind
 * looks up all twenty-two children in row order (input, layout, then title for each row, then
 * progress). It returns a binding only when every one of them is present. FormStateBinding binds
 * this layout twice, once per include. Because lookups are limited to the root that is passed in,
 * each call yields its own set of widgets.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

public final class InputFieldsBinding implements ViewBinding {
  /**
   * The view passed to bind. When this binding is nested, it is the include's root as found by the
   * parent binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every row follows one pattern: inputN is the editable field, inputNLayout its TextInputLayout,
   * and inputNTitle a separate label TextView. All seven rows are required, so a layout with fewer
   * rows cannot be bound by this class.
   */
  @NonNull
  public final TextInputEditText input1;

  @NonNull
  public final TextInputLayout input1Layout;

  @NonNull
  public final TextView input1Title;

  @NonNull
  public final TextInputEditText input2;

  @NonNull
  public final TextInputLayout input2Layout;

  @NonNull
  public final TextView input2Title;

  @NonNull
  public final TextInputEditText input3;

  @NonNull
  public final TextInputLayout input3Layout;

  @NonNull
  public final TextView input3Title;

  @NonNull
  public final TextInputEditText input4;

  @NonNull
  public final TextInputLayout input4Layout;

  @NonNull
  public final TextView input4Title;

  @NonNull
  public final TextInputEditText input5;

  @NonNull
  public final TextInputLayout input5Layout;

  @NonNull
  public final TextView input5Title;

  @NonNull
  public final TextInputEditText input6;

  @NonNull
  public final TextInputLayout input6Layout;

  @NonNull
  public final TextView input6Title;

  @NonNull
  public final TextInputEditText input7;

  @NonNull
  public final TextInputLayout input7Layout;

  @NonNull
  public final TextView input7Title;

  /**
   * progress is the only child outside the rows, and it is looked up last.
   */
  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * Parameters follow the row order exactly. Within a row the three types differ, so a swap inside
   * a row fails to compile. Passing row 2's views where row 3's belong would still compile,
   * because all rows share the same types.
   */
  private InputFieldsBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText input1,
      @NonNull TextInputLayout input1Layout, @NonNull TextView input1Title,
      @NonNull TextInputEditText input2, @NonNull TextInputLayout input2Layout,
      @NonNull TextView input2Title, @NonNull TextInputEditText input3,
      @NonNull TextInputLayout input3Layout, @NonNull TextView input3Title,
      @NonNull TextInputEditText input4, @NonNull TextInputLayout input4Layout,
      @NonNull TextView input4Title, @NonNull TextInputEditText input5,
      @NonNull TextInputLayout input5Layout, @NonNull TextView input5Title,
      @NonNull TextInputEditText input6, @NonNull TextInputLayout input6Layout,
      @NonNull TextView input6Title, @NonNull TextInputEditText input7,
      @NonNull TextInputLayout input7Layout, @NonNull TextView input7Title,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.input1 = input1;
    this.input1Layout = input1Layout;
    this.input1Title = input1Title;
    this.input2 = input2;
    this.input2Layout = input2Layout;
    this.input2Title = input2Title;
    this.input3 = input3;
    this.input3Layout = input3Layout;
    this.input3Title = input3Title;
    this.input4 = input4;
    this.input4Layout = input4Layout;
    this.input4Title = input4Title;
    this.input5 = input5;
    this.input5Layout = input5Layout;
    this.input5Title = input5Title;
    this.input6 = input6;
    this.input6Layout = input6Layout;
    this.input6Title = input6Title;
    this.input7 = input7;
    this.input7Layout = input7Layout;
    this.input7Title = input7Title;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFieldsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This is the first lookup. If the root is not a ViewGroup, findChildViewById finds nothing
      // here and the error names input1.
      id = R.id.input1;
      TextInputEditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.input1Layout;
      TextInputLayout input1Layout = ViewBindings.findChildViewById(rootView, id);
      if (input1Layout == null) {
        break missingId;
      }

      id = R.id.input1Title;
      TextView input1Title = ViewBindings.findChildViewById(rootView, id);
      if (input1Title == null) {
        break missingId;
      }

      // Row 2 repeats the same three lookups with its own ids. A missing inputNLayout is reported
      // before its title is checked.
      id = R.id.input2;
      TextInputEditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.input2Layout;
      TextInputLayout input2Layout = ViewBindings.findChildViewById(rootView, id);
      if (input2Layout == null) {
        break missingId;
      }

      id = R.id.input2Title;
      TextView input2Title = ViewBindings.findChildViewById(rootView, id);
      if (input2Title == null) {
        break missingId;
      }

      id = R.id.input3;
      TextInputEditText input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = R.id.input3Layout;
      TextInputLayout input3Layout = ViewBindings.findChildViewById(rootView, id);
      if (input3Layout == null) {
        break missingId;
      }

      id = R.id.input3Title;
      TextView input3Title = ViewBindings.findChildViewById(rootView, id);
      if (input3Title == null) {
        break missingId;
      }

      id = R.id.input4;
      TextInputEditText input4 = ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      id = R.id.input4Layout;
      TextInputLayout input4Layout = ViewBindings.findChildViewById(rootView, id);
      if (input4Layout == null) {
        break missingId;
      }

      id = R.id.input4Title;
      TextView input4Title = ViewBindings.findChildViewById(rootView, id);
      if (input4Title == null) {
        break missingId;
      }

      id = R.id.input5;
      TextInputEditText input5 = ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      id = R.id.input5Layout;
      TextInputLayout input5Layout = ViewBindings.findChildViewById(rootView, id);
      if (input5Layout == null) {
        break missingId;
      }

      id = R.id.input5Title;
      TextView input5Title = ViewBindings.findChildViewById(rootView, id);
      if (input5Title == null) {
        break missingId;
      }

      id = R.id.input6;
      TextInputEditText input6 = ViewBindings.findChildViewById(rootView, id);
      if (input6 == null) {
        break missingId;
      }

      id = R.id.input6Layout;
      TextInputLayout input6Layout = ViewBindings.findChildViewById(rootView, id);
      if (input6Layout == null) {
        break missingId;
      }

      id = R.id.input6Title;
      TextView input6Title = ViewBindings.findChildViewById(rootView, id);
      if (input6Title == null) {
        break missingId;
      }

      id = R.id.input7;
      TextInputEditText input7 = ViewBindings.findChildViewById(rootView, id);
      if (input7 == null) {
        break missingId;
      }

      id = R.id.input7Layout;
      TextInputLayout input7Layout = ViewBindings.findChildViewById(rootView, id);
      if (input7Layout == null) {
        break missingId;
      }

      id = R.id.input7Title;
      TextView input7Title = ViewBindings.findChildViewById(rootView, id);
      if (input7Title == null) {
        break missingId;
      }

      // This is reached only after all twenty-one row views were found.
      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last. A root of another type throws ClassCastException here
      // rather than the missing-view exception.
      return new InputFieldsBinding((LinearLayout) rootView, input1, input1Layout, input1Title,
          input2, input2Layout, input2Title, input3, input3Layout, input3Title, input4,
          input4Layout, input4Title, input5, input5Layout, input5Title, input6, input6Layout,
          input6Title, input7, input7Layout, input7Title, progress);
    }
    // Example: if row 5 lacks its title, rows 1 to 4, input5 and input5Layout all succeed. At the
    // break id equals R.id.input5Title, and the message ends in ":id/input5Title". When
    // FormStateBinding calls this method, the exception propagates out of that bind unchanged.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
