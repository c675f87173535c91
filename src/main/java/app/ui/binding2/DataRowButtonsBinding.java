/*
 * Binds a LinearLayout-rooted layout that holds three DataRow views and three buttons. bind finds
 * each child by ID in a fixed order and throws on the first one that is absent, naming its
 * resource. Otherwise it returns a binding whose fields are all non-null. There is no inflate
 * method, so the layout must be inflated elsewhere before bind is called.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cz.pelvalin.mobile.view.DataRow;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telsator.DeliveryConstants;

public final class DataRowButtonsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button firstButton;

  public final DataRow firstRow;

  public final DataRow secondRow;

  public final DataRow thirdRow;

  public final Button secondButton;

  public final Button thirdButton;

  private DataRowButtonsBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
      @NonNull DataRow firstRow, @NonNull DataRow secondRow, @NonNull DataRow thirdRow,
      @NonNull Button secondButton, @NonNull Button thirdButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataRowButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching, so a break leaves id naming the view that
    // was not found and skips the later lookups.
    missingId: {
      id = DeliveryConstants.detailFirstButton;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = DeliveryConstants.detailFirstRow;
      DataRow firstRow = (DataRow) ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = DeliveryConstants.detailSecondRow;
      DataRow secondRow = (DataRow) ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      // thirdRow is resolved from the detailInfo constant and cast to DataRow, while
      // CardStateBinding looks up the same constant as a TextView.
      id = DeliveryConstants.detailInfo;
      DataRow thirdRow = (DataRow) ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = DeliveryConstants.detailSecondButton;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = DeliveryConstants.detailThirdButton;
      Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // rootView is cast only here, after the child lookups. A root that is not a LinearLayout
      // therefore fails with ClassCastException rather than the missing-view exception.
      return new DataRowButtonsBinding((LinearLayout) rootView, firstButton, firstRow, secondRow,
          thirdRow, secondButton, thirdButton);
    }
    // getResourceName gives the full name of the missing ID, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
