/*
 * Binds a registration form's view hierarchy, rooted at a ScrollView, to typed fields so callers
 * can reach each widget without doing their own lookups. The static bind method walks a fixed list
 * of resource ids in order and fetches each descendant with ViewBindings.findChildViewById. Only
 * when every lookup succeeds does it pass the results to the private constructor, which stores
 * them in public final fields. The first id that yields no view stops the walk, and that id's
 * resource name goes into a NullPointerException message. The birthday picker area is stored as a
 * nested binding rather than a view, and the scroll view field is the root itself, so one instance
 * describes exactly one inflated hierarchy and never changes afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.rossmann.views.ErrorView;

/**
 * Holds only references: no listeners, text or validation are set here, so any wiring of these
 * widgets must happen in the caller after bind returns. Each field points into one specific
 * inflated hierarchy, so binding a second inflation of the same layout needs a second call to
 * bind.
 */
public final class RegistrationFormBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to meet the ViewBinding contract. When built by bind,
   * it holds the same object that is stored in vScrollView, so both references name one
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton vAddChildButton;

  @NonNull
  public final TextView vAddChildLabel;

  /**
   * Barrier, Guideline and Group fields are ConstraintLayout helper views. They are held like any
   * other widget and must be present for bind to succeed, even though they draw no content of
   * their own.
   */
  @NonNull
  public final Barrier vBirthdayBarrier;

  /**
   * Error views are kept as separate fields from their input layouts. This class pairs nothing, so
   * any link between a field and its error view is made by the caller.
   */
  @NonNull
  public final ErrorView vBirthdayError;

  @NonNull
  public final TextView vBirthdayLabel;

  /**
   * Typed as the nested binding rather than as a View, because bind wraps the found view with
   * BirthdayPickerBinding.bind. Callers reach the picker's own children through this object and
   * the picker's root view through its getRoot.
   */
  @NonNull
  public final BirthdayPickerBinding vBirthdayValue;

  /**
   * Only this container is bound, so any views a caller adds into it at run time have no fields
   * here.
   */
  @NonNull
  public final LinearLayout vChildSection;

  @NonNull
  public final Barrier vChildSectionBarrier;

  /**
   * The edit text and its TextInputLayout are found by separate ids and stored independently;
   * reading the typed text goes through the edit text field.
   */
  @NonNull
  public final TextInputEditText vCity;

  @NonNull
  public final Barrier vCityBarrier;

  @NonNull
  public final ErrorView vCityError;

  @NonNull
  public final TextInputLayout vCityInputLayout;

  @NonNull
  public final TextInputEditText vEmail;

  @NonNull
  public final Barrier vEmailBarrier;

  @NonNull
  public final TextInputEditText vEmailConfirm;

  @NonNull
  public final Barrier vEmailConfirmBarrier;

  @NonNull
  public final ErrorView vEmailConfirmError;

  @NonNull
  public final TextInputLayout vEmailConfirmInputLayout;

  @NonNull
  public final ErrorView vEmailError;

  @NonNull
  public final TextInputLayout vEmailInputLayout;

  /**
   * The start and end guidelines are looked up like any other child, so a layout variant without
   * them fails bind with their id named in the message.
   */
  @NonNull
  public final Guideline vEndGuide;

  /**
   * Found through the same generic lookup as the platform widgets. If the view under this id is of
   * another class, the implicit cast at the assignment in bind throws ClassCastException instead
   * of the missing-view exception.
   */
  @NonNull
  public final SegmentedButtonGroup vGenderSelectionGroup;

  @NonNull
  public final TextInputEditText vHouseNumber;

  @NonNull
  public final ErrorView vHouseNumberError;

  @NonNull
  public final TextInputLayout vHouseNumberLayout;

  @NonNull
  public final Barrier vLastNameBarrier;

  @NonNull
  public final ErrorView vLastNameError;

  @NonNull
  public final TextInputLayout vLastNameInputLayout;

  @NonNull
  public final MaterialButton vLoginButton;

  @NonNull
  public final TextView vMigrationMessage;

  @NonNull
  public final TextInputEditText vName;

  @NonNull
  public final Barrier vNameBarrier;

  @NonNull
  public final ErrorView vNameError;

  @NonNull
  public final TextInputLayout vNameInputLayout;

  @NonNull
  public final TextInputEditText vPassword;

  @NonNull
  public final Barrier vPasswordBarrier;

  @NonNull
  public final TextInputEditText vPasswordConfirm;

  @NonNull
  public final Barrier vPasswordConfirmBarrier;

  @NonNull
  public final ErrorView vPasswordConfirmError;

  @NonNull
  public final TextInputLayout vPasswordConfirmInputLayout;

  @NonNull
  public final ErrorView vPasswordError;

  @NonNull
  public final TextView vPasswordHint;

  @NonNull
  public final TextInputLayout vPasswordInputLayout;

  /**
   * Agreement checkboxes and their labels are distinct views with distinct ids. Reading or setting
   * the checked state goes through the checkbox field, and this class does not link clicks on a
   * label to its checkbox.
   */
  @NonNull
  public final AppCompatCheckBox vPersonalDataAgreementRossman;

  @NonNull
  public final TextView vPersonalDataAgreementRossmanLabel;

  @NonNull
  public final AppCompatCheckBox vPersonalDataAgreementRossmanek;

  @NonNull
  public final TextView vPersonalDataAgreementRossmanekLabel;

  @NonNull
  public final TextInputEditText vPhone;

  @NonNull
  public final Barrier vPhoneBarrier;

  @NonNull
  public final ErrorView vPhoneError;

  @NonNull
  public final TextInputLayout vPhoneInputLayout;

  /**
   * Held like the other widgets; this class never changes its visibility, so showing or hiding
   * progress is done by the caller.
   */
  @NonNull
  public final ProgressBar vProgressBar;

  @NonNull
  public final MaterialButton vRegisterButton;

  /**
   * A ConstraintLayout Group, whose visibility is applied to the views it references. This class
   * only holds it and never touches that visibility.
   */
  @NonNull
  public final Group vRossmanekAgreementsGroup;

  @NonNull
  public final Barrier vRossmanekBarrier;

  @NonNull
  public final AppCompatImageView vRossmanekLogo;

  /**
   * The section is looked up from the root like everything else, and the root-wide search also
   * reaches any views inside it, so none of them are found through this field.
   */
  @NonNull
  public final ConstraintLayout vRossmanekSection;

  @NonNull
  public final SwitchCompat vRossmanekSwitch;

  /**
   * Not found by id: bind casts the root to ScrollView and passes it here too, so this field and
   * getRoot return the same object.
   */
  @NonNull
  public final ScrollView vScrollView;

  @NonNull
  public final Guideline vStartGuide;

  @NonNull
  public final TextInputEditText vStreet;

  @NonNull
  public final Barrier vStreetBarrier;

  @NonNull
  public final ErrorView vStreetError;

  @NonNull
  public final TextInputLayout vStreetInputLayout;

  /**
   * Unlike the other edit texts, no input layout, error or barrier field shares this base name, so
   * code that walks fields by name pattern has to handle it on its own.
   */
  @NonNull
  public final TextInputEditText vSurname;

  @NonNull
  public final AppCompatCheckBox vTaCAgreement;

  @NonNull
  public final TextView vTaCAgreementLabel;

  @NonNull
  public final AppCompatImageView vTopLogo;

  @NonNull
  public final TextInputEditText vZip;

  @NonNull
  public final Barrier vZipBarrier;

  @NonNull
  public final ErrorView vZipError;

  /**
   * The constructor parameters, the assignments and the argument list in bind all use this field
   * order. Java matches arguments by position, so a field inserted out of step silently receives
   * another view of the same type, or fails to compile if the types differ.
   */
  @NonNull
  public final TextInputLayout vZipInputLayout;

  private RegistrationFormBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton vAddChildButton, @NonNull TextView vAddChildLabel,
      @NonNull Barrier vBirthdayBarrier, @NonNull ErrorView vBirthdayError,
      @NonNull TextView vBirthdayLabel, @NonNull BirthdayPickerBinding vBirthdayValue,
      @NonNull LinearLayout vChildSection, @NonNull Barrier vChildSectionBarrier,
      @NonNull TextInputEditText vCity, @NonNull Barrier vCityBarrier,
      @NonNull ErrorView vCityError, @NonNull TextInputLayout vCityInputLayout,
      @NonNull TextInputEditText vEmail, @NonNull Barrier vEmailBarrier,
      @NonNull TextInputEditText vEmailConfirm, @NonNull Barrier vEmailConfirmBarrier,
      @NonNull ErrorView vEmailConfirmError, @NonNull TextInputLayout vEmailConfirmInputLayout,
      @NonNull ErrorView vEmailError, @NonNull TextInputLayout vEmailInputLayout,
      @NonNull Guideline vEndGuide, @NonNull SegmentedButtonGroup vGenderSelectionGroup,
      @NonNull TextInputEditText vHouseNumber, @NonNull ErrorView vHouseNumberError,
      @NonNull TextInputLayout vHouseNumberLayout, @NonNull Barrier vLastNameBarrier,
      @NonNull ErrorView vLastNameError, @NonNull TextInputLayout vLastNameInputLayout,
      @NonNull MaterialButton vLoginButton, @NonNull TextView vMigrationMessage,
      @NonNull TextInputEditText vName, @NonNull Barrier vNameBarrier,
      @NonNull ErrorView vNameError, @NonNull TextInputLayout vNameInputLayout,
      @NonNull TextInputEditText vPassword, @NonNull Barrier vPasswordBarrier,
      @NonNull TextInputEditText vPasswordConfirm, @NonNull Barrier vPasswordConfirmBarrier,
      @NonNull ErrorView vPasswordConfirmError,
      @NonNull TextInputLayout vPasswordConfirmInputLayout, @NonNull ErrorView vPasswordError,
      @NonNull TextView vPasswordHint, @NonNull TextInputLayout vPasswordInputLayout,
      @NonNull AppCompatCheckBox vPersonalDataAgreementRossman,
      @NonNull TextView vPersonalDataAgreementRossmanLabel,
      @NonNull AppCompatCheckBox vPersonalDataAgreementRossmanek,
      @NonNull TextView vPersonalDataAgreementRossmanekLabel, @NonNull TextInputEditText vPhone,
      @NonNull Barrier vPhoneBarrier, @NonNull ErrorView vPhoneError,
      @NonNull TextInputLayout vPhoneInputLayout, @NonNull ProgressBar vProgressBar,
      @NonNull MaterialButton vRegisterButton, @NonNull Group vRossmanekAgreementsGroup,
      @NonNull Barrier vRossmanekBarrier, @NonNull AppCompatImageView vRossmanekLogo,
      @NonNull ConstraintLayout vRossmanekSection, @NonNull SwitchCompat vRossmanekSwitch,
      @NonNull ScrollView vScrollView, @NonNull Guideline vStartGuide,
      @NonNull TextInputEditText vStreet, @NonNull Barrier vStreetBarrier,
      @NonNull ErrorView vStreetError, @NonNull TextInputLayout vStreetInputLayout,
      @NonNull TextInputEditText vSurname, @NonNull AppCompatCheckBox vTaCAgreement,
      @NonNull TextView vTaCAgreementLabel, @NonNull AppCompatImageView vTopLogo,
      @NonNull TextInputEditText vZip, @NonNull Barrier vZipBarrier, @NonNull ErrorView vZipError,
      @NonNull TextInputLayout vZipInputLayout) {
    // Plain field stores with no copying or validation. Each field keeps the exact object found in
    // the hierarchy, so changes made through a field show on screen.
    this.rootView = rootView;
    this.vAddChildButton = vAddChildButton;
    this.vAddChildLabel = vAddChildLabel;
    this.vBirthdayBarrier = vBirthdayBarrier;
    this.vBirthdayError = vBirthdayError;
    this.vBirthdayLabel = vBirthdayLabel;
    this.vBirthdayValue = vBirthdayValue;
    this.vChildSection = vChildSection;
    this.vChildSectionBarrier = vChildSectionBarrier;
    this.vCity = vCity;
    this.vCityBarrier = vCityBarrier;
    this.vCityError = vCityError;
    this.vCityInputLayout = vCityInputLayout;
    this.vEmail = vEmail;
    this.vEmailBarrier = vEmailBarrier;
    this.vEmailConfirm = vEmailConfirm;
    this.vEmailConfirmBarrier = vEmailConfirmBarrier;
    this.vEmailConfirmError = vEmailConfirmError;
    this.vEmailConfirmInputLayout = vEmailConfirmInputLayout;
    this.vEmailError = vEmailError;
    this.vEmailInputLayout = vEmailInputLayout;
    this.vEndGuide = vEndGuide;
    this.vGenderSelectionGroup = vGenderSelectionGroup;
    this.vHouseNumber = vHouseNumber;
    this.vHouseNumberError = vHouseNumberError;
    this.vHouseNumberLayout = vHouseNumberLayout;
    this.vLastNameBarrier = vLastNameBarrier;
    this.vLastNameError = vLastNameError;
    this.vLastNameInputLayout = vLastNameInputLayout;
    this.vLoginButton = vLoginButton;
    this.vMigrationMessage = vMigrationMessage;
    this.vName = vName;
    this.vNameBarrier = vNameBarrier;
    this.vNameError = vNameError;
    this.vNameInputLayout = vNameInputLayout;
    this.vPassword = vPassword;
    this.vPasswordBarrier = vPasswordBarrier;
    this.vPasswordConfirm = vPasswordConfirm;
    this.vPasswordConfirmBarrier = vPasswordConfirmBarrier;
    this.vPasswordConfirmError = vPasswordConfirmError;
    this.vPasswordConfirmInputLayout = vPasswordConfirmInputLayout;
    this.vPasswordError = vPasswordError;
    this.vPasswordHint = vPasswordHint;
    this.vPasswordInputLayout = vPasswordInputLayout;
    this.vPersonalDataAgreementRossman = vPersonalDataAgreementRossman;
    this.vPersonalDataAgreementRossmanLabel = vPersonalDataAgreementRossmanLabel;
    this.vPersonalDataAgreementRossmanek = vPersonalDataAgreementRossmanek;
    this.vPersonalDataAgreementRossmanekLabel = vPersonalDataAgreementRossmanekLabel;
    this.vPhone = vPhone;
    this.vPhoneBarrier = vPhoneBarrier;
    this.vPhoneError = vPhoneError;
    this.vPhoneInputLayout = vPhoneInputLayout;
    this.vProgressBar = vProgressBar;
    this.vRegisterButton = vRegisterButton;
    this.vRossmanekAgreementsGroup = vRossmanekAgreementsGroup;
    this.vRossmanekBarrier = vRossmanekBarrier;
    this.vRossmanekLogo = vRossmanekLogo;
    this.vRossmanekSection = vRossmanekSection;
    this.vRossmanekSwitch = vRossmanekSwitch;
    // Receives the same reference as rootView when called from bind.
    this.vScrollView = vScrollView;
    this.vStartGuide = vStartGuide;
    this.vStreet = vStreet;
    this.vStreetBarrier = vStreetBarrier;
    this.vStreetError = vStreetError;
    this.vStreetInputLayout = vStreetInputLayout;
    this.vSurname = vSurname;
    this.vTaCAgreement = vTaCAgreement;
    this.vTaCAgreementLabel = vTaCAgreementLabel;
    this.vTopLogo = vTopLogo;
    this.vZip = vZip;
    this.vZipBarrier = vZipBarrier;
    this.vZipError = vZipError;
    this.vZipInputLayout = vZipInputLayout;
  }

  /**
   * Narrows the ViewBinding return type from View to ScrollView, which Java allows for an
   * override, so callers get the concrete root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Requires an already inflated hierarchy whose root is a ScrollView. It does one descendant
   * search per id and returns a new binding on success, never null. An absent view gives a
   * NullPointerException naming the first absent id in lookup order, and a view of the wrong class
   * gives a ClassCastException. A root of another ViewGroup class that contains all the views
   * checked first fails with ClassCastException at the root cast.
   */
  @NonNull
  public static RegistrationFormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id that was
    // being looked up when the search failed.
    int id;
    // A labeled block used as a single exit for every failed lookup. Each break jumps straight to
    // the exception code below, and the return inside is the only normal way out.
    missingId: {
      // The id is assigned before each lookup, not after, which is what makes the error message
      // name the right view. For example, if the add-child label is absent, id already holds
      // R.id.vAddChildLabel when the break happens.
      id = R.id.vAddChildButton;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when nothing matches. The result type is inferred from the variable, so a view of
      // another class fails the cast here.
      MaterialButton vAddChildButton = ViewBindings.findChildViewById(rootView, id);
      // Every view is required and there is no optional branch, so one absent id in the inflated
      // layout makes the whole bind fail.
      if (vAddChildButton == null) {
        break missingId;
      }

      id = R.id.vAddChildLabel;
      TextView vAddChildLabel = ViewBindings.findChildViewById(rootView, id);
      if (vAddChildLabel == null) {
        break missingId;
      }

      id = R.id.vBirthdayBarrier;
      Barrier vBirthdayBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vBirthdayBarrier == null) {
        break missingId;
      }

      id = R.id.vBirthdayError;
      ErrorView vBirthdayError = ViewBindings.findChildViewById(rootView, id);
      if (vBirthdayError == null) {
        break missingId;
      }

      id = R.id.vBirthdayLabel;
      TextView vBirthdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (vBirthdayLabel == null) {
        break missingId;
      }

      id = R.id.vBirthdayValue;
      // Fetched as a plain View because what is needed is the root of the picker layout, which is
      // then handed to the nested binding.
      View vBirthdayValue = ViewBindings.findChildViewById(rootView, id);
      if (vBirthdayValue == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so an absent picker root is reported with
      // this class's message. Any exception raised inside the nested bind propagates unchanged and
      // does not go through the id-based message below.
      BirthdayPickerBinding vBirthdayValueBinding = BirthdayPickerBinding.bind(vBirthdayValue);

      id = R.id.vChildSection;
      LinearLayout vChildSection = ViewBindings.findChildViewById(rootView, id);
      if (vChildSection == null) {
        break missingId;
      }

      id = R.id.vChildSectionBarrier;
      Barrier vChildSectionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vChildSectionBarrier == null) {
        break missingId;
      }

      id = R.id.vCity;
      TextInputEditText vCity = ViewBindings.findChildViewById(rootView, id);
      if (vCity == null) {
        break missingId;
      }

      id = R.id.vCityBarrier;
      Barrier vCityBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vCityBarrier == null) {
        break missingId;
      }

      id = R.id.vCityError;
      ErrorView vCityError = ViewBindings.findChildViewById(rootView, id);
      if (vCityError == null) {
        break missingId;
      }

      id = R.id.vCityInputLayout;
      TextInputLayout vCityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (vCityInputLayout == null) {
        break missingId;
      }

      // The email and password fields and their confirmation twins are looked up independently.
      // Nothing in this class compares an entry with its confirmation.
      id = R.id.vEmail;
      TextInputEditText vEmail = ViewBindings.findChildViewById(rootView, id);
      if (vEmail == null) {
        break missingId;
      }

      id = R.id.vEmailBarrier;
      Barrier vEmailBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vEmailBarrier == null) {
        break missingId;
      }

      id = R.id.vEmailConfirm;
      TextInputEditText vEmailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vEmailConfirm == null) {
        break missingId;
      }

      id = R.id.vEmailConfirmBarrier;
      Barrier vEmailConfirmBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vEmailConfirmBarrier == null) {
        break missingId;
      }

      id = R.id.vEmailConfirmError;
      ErrorView vEmailConfirmError = ViewBindings.findChildViewById(rootView, id);
      if (vEmailConfirmError == null) {
        break missingId;
      }

      id = R.id.vEmailConfirmInputLayout;
      TextInputLayout vEmailConfirmInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (vEmailConfirmInputLayout == null) {
        break missingId;
      }

      id = R.id.vEmailError;
      ErrorView vEmailError = ViewBindings.findChildViewById(rootView, id);
      if (vEmailError == null) {
        break missingId;
      }

      id = R.id.vEmailInputLayout;
      TextInputLayout vEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (vEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.vEndGuide;
      Guideline vEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (vEndGuide == null) {
        break missingId;
      }

      // This view comes from the segmented-button library rather than the platform, but the
      // generic lookup treats it like any other View subclass.
      id = R.id.vGenderSelectionGroup;
      SegmentedButtonGroup vGenderSelectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (vGenderSelectionGroup == null) {
        break missingId;
      }

      id = R.id.vHouseNumber;
      TextInputEditText vHouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (vHouseNumber == null) {
        break missingId;
      }

      id = R.id.vHouseNumberError;
      ErrorView vHouseNumberError = ViewBindings.findChildViewById(rootView, id);
      if (vHouseNumberError == null) {
        break missingId;
      }

      id = R.id.vHouseNumberLayout;
      TextInputLayout vHouseNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (vHouseNumberLayout == null) {
        break missingId;
      }

      id = R.id.vLastNameBarrier;
      Barrier vLastNameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vLastNameBarrier == null) {
        break missingId;
      }

      id = R.id.vLastNameError;
      ErrorView vLastNameError = ViewBindings.findChildViewById(rootView, id);
      if (vLastNameError == null) {
        break missingId;
      }

      id = R.id.vLastNameInputLayout;
      TextInputLayout vLastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (vLastNameInputLayout == null) {
        break missingId;
      }

      id = R.id.vLoginButton;
      MaterialButton vLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (vLoginButton == null) {
        break missingId;
      }

      id = R.id.vMigrationMessage;
      TextView vMigrationMessage = ViewBindings.findChildViewById(rootView, id);
      if (vMigrationMessage == null) {
        break missingId;
      }

      id = R.id.vName;
      TextInputEditText vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      id = R.id.vNameBarrier;
      Barrier vNameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vNameBarrier == null) {
        break missingId;
      }

      id = R.id.vNameError;
      ErrorView vNameError = ViewBindings.findChildViewById(rootView, id);
      if (vNameError == null) {
        break missingId;
      }

      id = R.id.vNameInputLayout;
      TextInputLayout vNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (vNameInputLayout == null) {
        break missingId;
      }

      id = R.id.vPassword;
      TextInputEditText vPassword = ViewBindings.findChildViewById(rootView, id);
      if (vPassword == null) {
        break missingId;
      }

      id = R.id.vPasswordBarrier;
      Barrier vPasswordBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordBarrier == null) {
        break missingId;
      }

      id = R.id.vPasswordConfirm;
      TextInputEditText vPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.vPasswordConfirmBarrier;
      Barrier vPasswordConfirmBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordConfirmBarrier == null) {
        break missingId;
      }

      id = R.id.vPasswordConfirmError;
      ErrorView vPasswordConfirmError = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordConfirmError == null) {
        break missingId;
      }

      id = R.id.vPasswordConfirmInputLayout;
      TextInputLayout vPasswordConfirmInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordConfirmInputLayout == null) {
        break missingId;
      }

      id = R.id.vPasswordError;
      ErrorView vPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordError == null) {
        break missingId;
      }

      id = R.id.vPasswordHint;
      TextView vPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordHint == null) {
        break missingId;
      }

      id = R.id.vPasswordInputLayout;
      TextInputLayout vPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.vPersonalDataAgreementRossman;
      AppCompatCheckBox vPersonalDataAgreementRossman = ViewBindings.findChildViewById(rootView, id);
      if (vPersonalDataAgreementRossman == null) {
        break missingId;
      }

      id = R.id.vPersonalDataAgreementRossmanLabel;
      TextView vPersonalDataAgreementRossmanLabel = ViewBindings.findChildViewById(rootView, id);
      if (vPersonalDataAgreementRossmanLabel == null) {
        break missingId;
      }

      id = R.id.vPersonalDataAgreementRossmanek;
      AppCompatCheckBox vPersonalDataAgreementRossmanek = ViewBindings.findChildViewById(rootView, id);
      if (vPersonalDataAgreementRossmanek == null) {
        break missingId;
      }

      id = R.id.vPersonalDataAgreementRossmanekLabel;
      TextView vPersonalDataAgreementRossmanekLabel = ViewBindings.findChildViewById(rootView, id);
      if (vPersonalDataAgreementRossmanekLabel == null) {
        break missingId;
      }

      id = R.id.vPhone;
      TextInputEditText vPhone = ViewBindings.findChildViewById(rootView, id);
      if (vPhone == null) {
        break missingId;
      }

      id = R.id.vPhoneBarrier;
      Barrier vPhoneBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneBarrier == null) {
        break missingId;
      }

      id = R.id.vPhoneError;
      ErrorView vPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneError == null) {
        break missingId;
      }

      id = R.id.vPhoneInputLayout;
      TextInputLayout vPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.vProgressBar;
      ProgressBar vProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vProgressBar == null) {
        break missingId;
      }

      id = R.id.vRegisterButton;
      MaterialButton vRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (vRegisterButton == null) {
        break missingId;
      }

      // Group, Barrier and Guideline are real View objects in the hierarchy, which is why the same
      // child search finds them.
      id = R.id.vRossmanekAgreementsGroup;
      Group vRossmanekAgreementsGroup = ViewBindings.findChildViewById(rootView, id);
      if (vRossmanekAgreementsGroup == null) {
        break missingId;
      }

      id = R.id.vRossmanekBarrier;
      Barrier vRossmanekBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vRossmanekBarrier == null) {
        break missingId;
      }

      id = R.id.vRossmanekLogo;
      AppCompatImageView vRossmanekLogo = ViewBindings.findChildViewById(rootView, id);
      if (vRossmanekLogo == null) {
        break missingId;
      }

      // A nested ConstraintLayout. Because the search covers all descendants of the root, views
      // inside this section do not need to be found through it.
      id = R.id.vRossmanekSection;
      ConstraintLayout vRossmanekSection = ViewBindings.findChildViewById(rootView, id);
      if (vRossmanekSection == null) {
        break missingId;
      }

      id = R.id.vRossmanekSwitch;
      SwitchCompat vRossmanekSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vRossmanekSwitch == null) {
        break missingId;
      }

      // The scroll view is the root itself. findChildViewById skips the root, so a lookup by id
      // could not return it, and a cast is used instead. With any other root class this cast
      // throws ClassCastException, after the lookups above have already run.
      ScrollView vScrollView = (ScrollView) rootView;

      // Lookups resume after the cast in the same order as the fields, so a missing start guide is
      // reported only if everything checked above was present.
      id = R.id.vStartGuide;
      Guideline vStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (vStartGuide == null) {
        break missingId;
      }

      id = R.id.vStreet;
      TextInputEditText vStreet = ViewBindings.findChildViewById(rootView, id);
      if (vStreet == null) {
        break missingId;
      }

      id = R.id.vStreetBarrier;
      Barrier vStreetBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vStreetBarrier == null) {
        break missingId;
      }

      id = R.id.vStreetError;
      ErrorView vStreetError = ViewBindings.findChildViewById(rootView, id);
      if (vStreetError == null) {
        break missingId;
      }

      id = R.id.vStreetInputLayout;
      TextInputLayout vStreetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (vStreetInputLayout == null) {
        break missingId;
      }

      id = R.id.vSurname;
      TextInputEditText vSurname = ViewBindings.findChildViewById(rootView, id);
      if (vSurname == null) {
        break missingId;
      }

      id = R.id.vTaCAgreement;
      AppCompatCheckBox vTaCAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vTaCAgreement == null) {
        break missingId;
      }

      id = R.id.vTaCAgreementLabel;
      TextView vTaCAgreementLabel = ViewBindings.findChildViewById(rootView, id);
      if (vTaCAgreementLabel == null) {
        break missingId;
      }

      id = R.id.vTopLogo;
      AppCompatImageView vTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (vTopLogo == null) {
        break missingId;
      }

      id = R.id.vZip;
      TextInputEditText vZip = ViewBindings.findChildViewById(rootView, id);
      if (vZip == null) {
        break missingId;
      }

      id = R.id.vZipBarrier;
      Barrier vZipBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vZipBarrier == null) {
        break missingId;
      }

      id = R.id.vZipError;
      ErrorView vZipError = ViewBindings.findChildViewById(rootView, id);
      if (vZipError == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means every id above resolved to a
      // view.
      id = R.id.vZipInputLayout;
      TextInputLayout vZipInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (vZipInputLayout == null) {
        break missingId;
      }

      // Casts the root again instead of reusing the earlier cast variable, which yields the same
      // object. The arguments must match the constructor's parameters position by position, and it
      // is the nested picker binding, not its raw view, that is passed.
      return new RegistrationFormBinding((ScrollView) rootView, vAddChildButton, vAddChildLabel,
          vBirthdayBarrier, vBirthdayError, vBirthdayLabel, vBirthdayValueBinding, vChildSection,
          vChildSectionBarrier, vCity, vCityBarrier, vCityError, vCityInputLayout, vEmail,
          vEmailBarrier, vEmailConfirm, vEmailConfirmBarrier, vEmailConfirmError,
          vEmailConfirmInputLayout, vEmailError, vEmailInputLayout, vEndGuide,
          vGenderSelectionGroup, vHouseNumber, vHouseNumberError, vHouseNumberLayout,
          vLastNameBarrier, vLastNameError, vLastNameInputLayout, vLoginButton, vMigrationMessage,
          vName, vNameBarrier, vNameError, vNameInputLayout, vPassword, vPasswordBarrier,
          vPasswordConfirm, vPasswordConfirmBarrier, vPasswordConfirmError,
          vPasswordConfirmInputLayout, vPasswordError, vPasswordHint, vPasswordInputLayout,
          vPersonalDataAgreementRossman, vPersonalDataAgreementRossmanLabel,
          vPersonalDataAgreementRossmanek, vPersonalDataAgreementRossmanekLabel, vPhone,
          vPhoneBarrier, vPhoneError, vPhoneInputLayout, vProgressBar, vRegisterButton,
          vRossmanekAgreementsGroup, vRossmanekBarrier, vRossmanekLogo, vRossmanekSection,
          vRossmanekSwitch, vScrollView, vStartGuide, vStreet, vStreetBarrier, vStreetError,
          vStreetInputLayout, vSurname, vTaCAgreement, vTaCAgreementLabel, vTopLogo, vZip,
          vZipBarrier, vZipError, vZipInputLayout);
    }
    // Reached only through a break, with id holding the first failed lookup. getResourceName turns
    // that integer into the full resource name; for example, a failed R.id.vZip lookup gives a
    // name of the form package:id/vZip, which is more readable in a crash log than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so a caller that must survive a
    // mismatched layout has to catch it. The message carries only the first absent id even if
    // several are absent. For example, with both the city and zip views absent, only the city id
    // is named, since it is checked earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
