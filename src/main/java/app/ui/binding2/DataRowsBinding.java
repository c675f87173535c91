/*
 * Gives typed access to eight DataRow views under a LinearLayout root. bind looks them up in order
 * using the constants rowOne to rowEight, breaks out at the first one missing and throws with its
 * resource name. When all eight are present, it passes them by position to the private
 * constructor, so firstRow to eighthRow map one-to-one to rowOne to rowEight.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cz.pelvalin.mobile.view.DataRow;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telsator.DeliveryConstants;

public final class DataRowsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final DataRow firstRow;

  public final DataRow secondRow;

  public final DataRow thirdRow;

  public final DataRow fourthRow;

  public final DataRow fifthRow;

  public final DataRow sixthRow;

  public final DataRow seventhRow;

  public final DataRow eighthRow;

  /**
   * Every parameter after the root is a DataRow, so the compiler cannot catch a reordering. The
   * order here must match the call in bind.
   */
  private DataRowsBinding(@NonNull LinearLayout rootView, @NonNull DataRow firstRow,
      @NonNull DataRow secondRow, @NonNull DataRow thirdRow, @NonNull DataRow fourthRow,
      @NonNull DataRow fifthRow, @NonNull DataRow sixthRow, @NonNull DataRow seventhRow,
      @NonNull DataRow eighthRow) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.seventhRow = seventhRow;
    this.eighthRow = eighthRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataRowsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so after a break it names the missing row. For
    // example, if rowThree is absent, the third step breaks, rowFour to rowEight are never
    // searched, and the message carries the resource name of rowThree's ID.
    missingId: {
      id = DeliveryConstants.rowOne;
      DataRow firstRow = (DataRow) ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = DeliveryConstants.rowTwo;
      DataRow secondRow = (DataRow) ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = DeliveryConstants.rowThree;
      DataRow thirdRow = (DataRow) ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = DeliveryConstants.rowFour;
      DataRow fourthRow = (DataRow) ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = DeliveryConstants.rowFive;
      DataRow fifthRow = (DataRow) ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = DeliveryConstants.rowSix;
      DataRow sixthRow = (DataRow) ViewBindings.findChildViewById(rootView, id);
      if (sixthRow == null) {
        break missingId;
      }

      id = DeliveryConstants.rowSeven;
      DataRow seventhRow = (DataRow) ViewBindings.findChildViewById(rootView, id);
      if (seventhRow == null) {
        break missingId;
      }

      id = DeliveryConstants.rowEight;
      DataRow eighthRow = (DataRow) ViewBindings.findChildViewById(rootView, id);
      if (eighthRow == null) {
        break missingId;
      }

      // Reached only when all eight rows exist, and the LinearLayout cast of rootView is the last
      // step.
      return new DataRowsBinding((LinearLayout) rootView, firstRow, secondRow, thirdRow, fourthRow,
          fifthRow, sixthRow, seventhRow, eighthRow);
    }
    // getResourceName throws Resources.NotFoundException itself if id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
