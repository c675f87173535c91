/*
 * Wraps a root view that is itself a SegmentedButtonGroup; there are no children to look up.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import androidx.viewbinding.ViewBinding;

public final class SegmentedControlBinding implements ViewBinding {
  @NonNull
  private final SegmentedButtonGroup rootView;

  private SegmentedControlBinding(@NonNull SegmentedButtonGroup rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SegmentedButtonGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedControlBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so null is rejected here explicitly. A non-null root
    // of another type throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SegmentedControlBinding((SegmentedButtonGroup) rootView);
  }
}
