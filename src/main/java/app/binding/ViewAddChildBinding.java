/*
 * Inflates the add-child layout and collects typed references to its guidelines, error views,
 * labels, name input, gender selector, remove button and a nested birthday picker. inflate always
 * inflates without attaching, adds the root to the parent itself when asked, and then passes the
 * root to bind. bind looks up each required child in a fixed order and hands the birthday
 * container to BirthdayPickerBinding.bind. If a child is missing, bind throws an exception naming
 * the first missing ID. The root must be a ConstraintLayout, because bind casts it and also
 * exposes it as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.rossmann.views.ChildGenderSelector;
import cz.pelvalin.mobile.rossmann.views.ErrorView;

public final class ViewAddChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final ErrorView vBirthdayError;

  @NonNull
  public final TextView birthdayLabel;

  @NonNull
  public final TextView birthdayPresentText;

  /**
   * This is a nested binding rather than a view. Its root is the birthday value container that
   * bind finds by ID.
   */
  @NonNull
  public final BirthdayPickerBinding birthdayPicker;

  /**
   * This is the same object as rootView, cast from the bound root instead of found by ID.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ChildGenderSelector vKidGenderSelection;

  @NonNull
  public final TextInputEditText vKidName;

  @NonNull
  public final ErrorView vKidNameError;

  @NonNull
  public final TextInputLayout kidNameLayout;

  @NonNull
  public final AppCompatImageView removeChildButton;

  private ViewAddChildBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline endGuide,
      @NonNull Guideline startGuide, @NonNull ErrorView vBirthdayError,
      @NonNull TextView birthdayLabel, @NonNull TextView birthdayPresentText,
      @NonNull BirthdayPickerBinding birthdayPicker, @NonNull ConstraintLayout rootLayout,
      @NonNull ChildGenderSelector vKidGenderSelection, @NonNull TextInputEditText vKidName,
      @NonNull ErrorView vKidNameError, @NonNull TextInputLayout kidNameLayout,
      @NonNull AppCompatImageView removeChildButton) {
    this.rootView = rootView;
    this.endGuide = endGuide;
    this.startGuide = startGuide;
    this.vBirthdayError = vBirthdayError;
    this.birthdayLabel = birthdayLabel;
    this.birthdayPresentText = birthdayPresentText;
    this.birthdayPicker = birthdayPicker;
    this.rootLayout = rootLayout;
    this.vKidGenderSelection = vKidGenderSelection;
    this.vKidName = vKidName;
    this.vKidNameError = vKidNameError;
    this.kidNameLayout = kidNameLayout;
    this.removeChildButton = removeChildButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false stops inflate from attaching, so the call returns the layout's own root view
    // rather than the parent. That root is what bind must receive, and attaching happens
    // separately below when requested.
    View root = inflater.inflate(R.layout.view_add_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddChildBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each null lookup breaks out of this block with id set to the ID that failed, and the message
    // is built from it after the block.
    missingId: {
      id = R.ViewIds.endGuide;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.ViewIds.startGuide;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.ViewIds.vBirthdayError;
      ErrorView vBirthdayError = ViewBindings.findChildViewById(rootView, id);
      if (vBirthdayError == null) {
        break missingId;
      }

      id = R.ViewIds.vBirthdayLabel;
      TextView birthdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLabel == null) {
        break missingId;
      }

      id = R.ViewIds.vBirthdayPresentText;
      TextView birthdayPresentText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPresentText == null) {
        break missingId;
      }

      id = R.ViewIds.vBirthdayValue;
      // This lookup uses a plain View because the result is only passed on to the nested bind
      // below.
      View vBirthdayValue = ViewBindings.findChildViewById(rootView, id);
      if (vBirthdayValue == null) {
        break missingId;
      }
      // If a child of the birthday container is missing, the nested bind throws its own exception
      // with that child's ID, not this method's. The lookups after this point are then never made.
      BirthdayPickerBinding birthdayPicker = BirthdayPickerBinding.bind(vBirthdayValue);

      // If the root is not a ConstraintLayout, a ClassCastException is thrown here. It comes
      // before the remaining lookups, so it would be reported instead of any later missing view.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.ViewIds.vKidGenderSelection;
      ChildGenderSelector vKidGenderSelection = ViewBindings.findChildViewById(rootView, id);
      if (vKidGenderSelection == null) {
        break missingId;
      }

      id = R.ViewIds.vKidName;
      TextInputEditText vKidName = ViewBindings.findChildViewById(rootView, id);
      if (vKidName == null) {
        break missingId;
      }

      id = R.ViewIds.vKidNameError;
      ErrorView vKidNameError = ViewBindings.findChildViewById(rootView, id);
      if (vKidNameError == null) {
        break missingId;
      }

      id = R.ViewIds.vKidNameLayout;
      TextInputLayout kidNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (kidNameLayout == null) {
        break missingId;
      }

      id = R.ViewIds.vRemoveChild;
      AppCompatImageView removeChildButton = ViewBindings.findChildViewById(rootView, id);
      if (removeChildButton == null) {
        break missingId;
      }

      // The root is cast again for the constructor, so rootView and rootLayout refer to the same
      // object.
      return new ViewAddChildBinding((ConstraintLayout) rootView, endGuide, startGuide,
          vBirthdayError, birthdayLabel, birthdayPresentText, birthdayPicker, rootLayout,
          vKidGenderSelection, vKidName, vKidNameError, kidNameLayout, removeChildButton);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
