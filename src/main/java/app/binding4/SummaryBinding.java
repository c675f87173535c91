/*
 * Binds a layout whose root is a LinearLayout holding two ConstraintLayout sections and seven
 * AppCompatTextViews, all required. bind looks up the sections first and then the texts, each by
 * its own resource id. The first null result ends the search with a NullPointerException carrying
 * that id's resource name. When all nine are found, the root is cast and each view is kept in a
 * public final field.
 */
package app.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.ViewResourceIds;

public final class SummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The sections and texts are each looked up from the root, so nothing here checks which section
   * contains which text.
   */
  @NonNull
  public final ConstraintLayout firstSection;

  @NonNull
  public final ConstraintLayout secondSection;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatTextView fourthText;

  @NonNull
  public final AppCompatTextView fifthText;

  @NonNull
  public final AppCompatTextView sixthText;

  @NonNull
  public final AppCompatTextView seventhText;

  private SummaryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout firstSection,
      @NonNull ConstraintLayout secondSection,
      @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView thirdText,
      @NonNull AppCompatTextView fourthText,
      @NonNull AppCompatTextView fifthText,
      @NonNull AppCompatTextView sixthText,
      @NonNull AppCompatTextView seventhText) {
    this.rootView = rootView;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    // Updated before each of the nine lookups; on failure it holds the id of the view that was not
    // found, never one found earlier.
    int id;
    missingId: {
      // Because sections are checked before texts, a layout missing both the second section and
      // the first text reports the secondSection id.
      id = ViewResourceIds.firstSection;
      ConstraintLayout firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = ViewResourceIds.secondSection;
      ConstraintLayout secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      id = ViewResourceIds.firstText;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewResourceIds.secondText;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewResourceIds.thirdText;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ViewResourceIds.fourthText;
      AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = ViewResourceIds.fifthText;
      AppCompatTextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = ViewResourceIds.sixthText;
      AppCompatTextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = ViewResourceIds.seventhText;
      AppCompatTextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      // All nine views are present here, but the cast still throws ClassCastException if the root
      // is not a LinearLayout.
      return new SummaryBinding((LinearLayout) rootView, firstSection, secondSection,
          firstText, secondText, thirdText,
          fourthText, fifthText, sixthText,
          seventhText);
    }
    // getResourceName gives the full package:type/entry name of the missing id, so the message
    // names the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
