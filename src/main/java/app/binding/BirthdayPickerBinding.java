package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;

/**
 * Binds the three date spinners and the FrameLayout around each. The root stays a plain View, so
 * any root type is accepted.
 */
public final class BirthdayPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatSpinner dayPicker;

  @NonNull
  public final FrameLayout dayLayout;

  @NonNull
  public final AppCompatSpinner monthPicker;

  @NonNull
  public final FrameLayout monthLayout;

  @NonNull
  public final AppCompatSpinner yearPicker;

  @NonNull
  public final FrameLayout yearLayout;

  private BirthdayPickerBinding(@NonNull View rootView, @NonNull AppCompatSpinner dayPicker,
      @NonNull FrameLayout dayLayout, @NonNull AppCompatSpinner monthPicker,
      @NonNull FrameLayout monthLayout, @NonNull AppCompatSpinner yearPicker,
      @NonNull FrameLayout yearLayout) {
    this.rootView = rootView;
    this.dayPicker = dayPicker;
    this.dayLayout = dayLayout;
    this.monthPicker = monthPicker;
    this.monthLayout = monthLayout;
    this.yearPicker = yearPicker;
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
    // This follows the same scheme as the outer binding. id always holds the last ID tried, so the
    // message names the first missing view in day, month, year order.
    missingId: {
      id = R.ViewIds.vBirthdayDay;
      AppCompatSpinner dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.ViewIds.vBirthdayDayLayout;
      FrameLayout dayLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.ViewIds.vBirthdayMonth;
      AppCompatSpinner monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.ViewIds.vBirthdayMonthLayout;
      FrameLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.ViewIds.vBirthdayYear;
      AppCompatSpinner yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      id = R.ViewIds.vBirthdayYearLayout;
      FrameLayout yearLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearLayout == null) {
        break missingId;
      }

      return new BirthdayPickerBinding(rootView, dayPicker, dayLayout, monthPicker, monthLayout,
          yearPicker, yearLayout);
    }
    // ViewAddChildBinding.bind does not catch this exception, so a missing picker view surfaces
    // from there with a picker ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
