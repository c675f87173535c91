/*
 * Binds a layout of a title, a divider, two rows and four value texts, where the LinearLayout root
 * itself serves as the second row. bind resolves the title, divider and first row, then takes the
 * root as row two, then resolves the four values. If any lookup returns null, it throws a
 * NullPointerException naming that id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class InfoRowsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any view type under the divider id is accepted with no cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  @NonNull
  public final TextView value3;

  @NonNull
  public final TextView value4;

  private InfoRowsBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull View divider, @NonNull LinearLayout row1, @NonNull LinearLayout row2,
      @NonNull TextView value1, @NonNull TextView value2, @NonNull TextView value3,
      @NonNull TextView value4) {
    this.rootView = rootView;
    this.title = title;
    this.divider = divider;
    this.row1 = row1;
    this.row2 = row2;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoRowsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the throw after the block can name whichever one
    // returned null.
    int id;
    parsingFailure: {
      id = R.id.info_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break parsingFailure;
      }

      id = R.id.divider;
      // Unlike the other lookups, this result is not cast, which matches the plain View field
      // type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break parsingFailure;
      }

      id = R.id.row_1;
      LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break parsingFailure;
      }

      // The root view is the second row
      LinearLayout row2 = (LinearLayout) rootView;

      // The root cast just above runs before these value lookups. A root that is not a
      // LinearLayout therefore throws ClassCastException before any value id is checked.
      id = R.id.value_1;
      TextView value1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break parsingFailure;
      }

      id = R.id.value_2;
      TextView value2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break parsingFailure;
      }

      id = R.id.value_3;
      TextView value3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break parsingFailure;
      }

      id = R.id.value_4;
      TextView value4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value4 == null) {
        break parsingFailure;
      }

      // row2 is passed both as the root and as the row2 field, so getRoot() and row2 return the
      // same object.
      return new InfoRowsBinding(row2, title, divider,
          row1, row2, value1, value2, value3, value4);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
