/*
 * Binds a RelativeLayout row that holds three TextViews. inflate creates the row from its layout
 * resource, optionally adds it to a parent, and passes the new root to bind. bind finds the three
 * texts by ID and throws, naming the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telsator.DeliveryConstants;
import telsator.LayoutRes;

public final class ThreeTextRowBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  private ThreeTextRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without attaching the root. The addView below then adds it once, and only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutRes.threeTextRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated row itself rather than the parent, so the ID search covers only
    // the new row.
    return bind(root);
  }

  @NonNull
  public static ThreeTextRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = DeliveryConstants.rowFirstText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = DeliveryConstants.rowSecondText;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = DeliveryConstants.rowThirdText;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all three texts have been found.
      return new ThreeTextRowBinding((RelativeLayout) rootView, firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
