/*
 * Wraps a layout that consists of a single AppCompatTextView: bind casts the given view and
 * returns a binding whose root and textView field are that same view.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class PlainAppCompatTextViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private PlainAppCompatTextViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainAppCompatTextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here, and a root of any other type fails with ClassCastException.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new PlainAppCompatTextViewBinding((AppCompatTextView) rootView, textView);
  }
}
