/*
 * Holds typed references to the day, month and year spinners and to the frame layouts around them,
 * all found under one root view. The static bind method looks up each child by ID in a fixed
 * order. It calls the private constructor only when all six are found, and otherwise throws an
 * exception naming the first missing ID. The root view is kept so that getRoot can return it to
 * the caller.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;

public final class BirthdayPickerBinding implements ViewBinding {
  /**
   * This is whatever view was passed to bind, and its type is not checked, so any View subclass is
   * accepted as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatSpinner vBirthdayDay;

  @NonNull
  public final FrameLayout dayLayout;

  @NonNull
  public final AppCompatSpinner vBirthdayMonth;

  @NonNull
  public final FrameLayout monthLayout;

  @NonNull
  public final AppCompatSpinner vBirthdayYear;

  @NonNull
  public final FrameLayout yearLayout;

  /**
   * Only bind creates instances, and it passes only non-null lookups, so every field is set once
   * the object exists.
   */
  private BirthdayPickerBinding(@NonNull View rootView, @NonNull AppCompatSpinner vBirthdayDay,
      @NonNull FrameLayout dayLayout, @NonNull AppCompatSpinner vBirthdayMonth,
      @NonNull FrameLayout monthLayout, @NonNull AppCompatSpinner vBirthdayYear,
      @NonNull FrameLayout yearLayout) {
    this.rootView = rootView;
    this.vBirthdayDay = vBirthdayDay;
    this.dayLayout = dayLayout;
    this.vBirthdayMonth = vBirthdayMonth;
    this.monthLayout = monthLayout;
    this.vBirthdayYear = vBirthdayYear;
    this.yearLayout = yearLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayPickerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the ID just tried,
    // so the code after the block knows which view was missing. When every lookup succeeds, the
    // return inside the block skips that code.
    missingId: {
      id = R.ViewIds.vBirthdayDay;
      AppCompatSpinner vBirthdayDay = ViewBindings.findChildViewById(rootView, id);
      if (vBirthdayDay == null) {
        break missingId;
      }

      // The field is named dayLayout, but the ID looked up carries a Layout suffix. The month and
      // year pairs follow the same pattern.
      id = R.ViewIds.vBirthdayDayLayout;
      FrameLayout dayLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.ViewIds.vBirthdayMonth;
      AppCompatSpinner vBirthdayMonth = ViewBindings.findChildViewById(rootView, id);
      if (vBirthdayMonth == null) {
        break missingId;
      }

      id = R.ViewIds.vBirthdayMonthLayout;
      FrameLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.ViewIds.vBirthdayYear;
      AppCompatSpinner vBirthdayYear = ViewBindings.findChildViewById(rootView, id);
      if (vBirthdayYear == null) {
        break missingId;
      }

      id = R.ViewIds.vBirthdayYearLayout;
      FrameLayout yearLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearLayout == null) {
        break missingId;
      }

      return new BirthdayPickerBinding(rootView, vBirthdayDay, dayLayout, vBirthdayMonth, monthLayout,
          vBirthdayYear, yearLayout);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. If the ID
    // matches no resource, this call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null, so a caller gets either a fully bound object or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
