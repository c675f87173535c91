/*
 * Holds typed references to eight MaterialButtons and a CenterTitleToolbar inside a LinearLayout
 * root. The constructor is private, so the static bind method is the only way to build an
 * instance. bind looks up each child in a fixed order and either returns a binding with every
 * reference set or throws a NullPointerException naming the first id it could not find. getRoot
 * returns the same root view that was passed to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

import cz.pelvalin.mobile.view.CenterTitleToolbar;

public final class ButtonsToolbarBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  public final MaterialButton button1;

  public final MaterialButton button2;

  public final MaterialButton button3;

  public final MaterialButton button4;

  public final MaterialButton button5;

  public final MaterialButton button6;

  public final MaterialButton button7;

  public final MaterialButton button8;

  public final CenterTitleToolbar toolbar;

  private ButtonsToolbarBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull MaterialButton button3,
      @NonNull MaterialButton button4, @NonNull MaterialButton button5,
      @NonNull MaterialButton button6, @NonNull MaterialButton button7,
      @NonNull MaterialButton button8, @NonNull CenterTitleToolbar toolbar) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsToolbarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it is the id that returned null, and
    // the exception message is built from it.
    int id;
    // Each break jumps past the return to the throw, so the first missing child stops the
    // remaining lookups. For example, a layout without button_3 never reaches the button_4 lookup,
    // and the message names button_3.
    parsingFailure: {
      id = R.id.button_1;
      MaterialButton button1 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break parsingFailure;
      }

      id = R.id.button_2;
      MaterialButton button2 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break parsingFailure;
      }

      id = R.id.button_3;
      MaterialButton button3 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break parsingFailure;
      }

      id = R.id.button_4;
      MaterialButton button4 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break parsingFailure;
      }

      // The fifth button is found under the id content rather than a button_ name, so the layout
      // must give that button this id.
      id = R.id.content;
      MaterialButton button5 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break parsingFailure;
      }

      id = R.id.button_6;
      MaterialButton button6 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break parsingFailure;
      }

      id = R.id.button_7;
      MaterialButton button7 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break parsingFailure;
      }

      id = R.id.button_8;
      MaterialButton button8 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break parsingFailure;
      }

      id = R.id.toolbar;
      CenterTitleToolbar toolbar = (CenterTitleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break parsingFailure;
      }

      // The root is cast only here, after every child was found. A root that is not a LinearLayout
      // therefore fails with a ClassCastException rather than the missing-view message.
      return new ButtonsToolbarBinding((LinearLayout) rootView, button1, button2, button3, button4, button5, button6, button7, button8, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
