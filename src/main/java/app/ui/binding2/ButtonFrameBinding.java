/*
 * Wraps a FrameLayout root that holds one MaterialButton. bind looks the button up once, so
 * callers read it from a field; if the button is missing, bind throws a NullPointerException
 * naming its resource id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

public final class ButtonFrameBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  public final MaterialButton button;

  private ButtonFrameBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonFrameBinding bind(@NonNull View rootView) {
    int id;
    parsingFailure: {
      // The button is found under the id main_text. id is set before the lookup so that the throw
      // after the block can name it when the lookup returns null.
      id = R.id.main_text;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break parsingFailure;
      }

      return new ButtonFrameBinding((FrameLayout) rootView, button);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
