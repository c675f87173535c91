/*
 * Binds a LinearLayout holding two TextViews, found under main_text and second_text. bind returns
 * the binding when both exist and otherwise throws a NullPointerException naming the missing id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class PairTextBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private PairTextBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairTextBinding bind(@NonNull View rootView) {
    int id;
    parsingFailure: {
      // The first text is checked first, so when both ids are missing, the message names main_text
      // and the second_text lookup never runs.
      id = R.id.main_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break parsingFailure;
      }

      id = R.id.second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break parsingFailure;
      }

      // The root is cast to LinearLayout only after both texts are found.
      return new PairTextBinding((LinearLayout) rootView, firstText, secondText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
