/*
 * Wraps a view that is itself a TextView, so there are no child lookups and getRoot returns that
 * same view.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import cz.pelvalin.mobile.rossmann.R;

public final class TextItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView; a view that is not a
    // TextView fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new TextItemBinding((TextView) rootView);
  }
}
