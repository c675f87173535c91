/*
 * Collects typed references to eighteen children of a ScrollView root: text inputs with their
 * layouts, error views, guidelines, buttons, text views, a progress bar and a ClientCardView. bind
 * looks up the children one by one in a fixed order and stops at the first one missing. It builds
 * the binding through the private constructor only when all eighteen are found. A failed lookup
 * ends in a NullPointerException whose message names the missing id, and a view of the wrong type
 * ends in a ClassCastException at its cast.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.flow.rossmann.client.view.ClientCardView;
import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.rossmann.views.ErrorView;

public final class LoginBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot returns that type rather than a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ClientCardView vClientCard;

  /**
   * Several field names drop the v prefix of their id constants; this one is filled from
   * R.ViewIds.vDummyFocusRequester. Match fields to ids through bind, not by name.
   */
  @NonNull
  public final AppCompatEditText dummyFocusRequester;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final ErrorView vEmailInvalidError;

  @NonNull
  public final ErrorView vEmailRequiredError;

  /**
   * Guideline is a ConstraintLayout helper view. It is found and cast like any other child, and it
   * must exist for bind to succeed.
   */
  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final ErrorView vPasswordError;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final ProgressBar vProgressBar;

  @NonNull
  public final MaterialButton vRegisterButton;

  @NonNull
  public final TextView vRegisterText;

  /**
   * Filled from R.ViewIds.vResetPasswordButton, the same constant PasswordResetBinding2 uses for
   * its own reset button.
   */
  @NonNull
  public final MaterialButton resetPasswordButton;

  @NonNull
  public final Guideline startGuide;

  /**
   * Private, so every instance comes from bind with all eighteen views already checked for null.
   * The argument order must match the call in bind: several neighbouring parameters share a type,
   * and a swap would still compile.
   */
  private LoginBinding(@NonNull ScrollView rootView, @NonNull ClientCardView vClientCard,
      @NonNull AppCompatEditText dummyFocusRequester, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailInputLayout, @NonNull ErrorView vEmailInvalidError,
      @NonNull ErrorView vEmailRequiredError, @NonNull Guideline endGuide,
      @NonNull MaterialButton loginButton, @NonNull TextView loginTitle,
      @NonNull AppCompatImageView logo, @NonNull TextInputEditText password,
      @NonNull ErrorView vPasswordError, @NonNull TextInputLayout passwordInputLayout,
      @NonNull ProgressBar vProgressBar, @NonNull MaterialButton vRegisterButton,
      @NonNull TextView vRegisterText, @NonNull MaterialButton resetPasswordButton,
      @NonNull Guideline startGuide) {
    this.rootView = rootView;
    this.vClientCard = vClientCard;
    this.dummyFocusRequester = dummyFocusRequester;
    this.email = email;
    this.emailInputLayout = emailInputLayout;
    this.vEmailInvalidError = vEmailInvalidError;
    this.vEmailRequiredError = vEmailRequiredError;
    this.endGuide = endGuide;
    this.loginButton = loginButton;
    this.loginTitle = loginTitle;
    this.logo = logo;
    this.password = password;
    this.vPasswordError = vPasswordError;
    this.passwordInputLayout = passwordInputLayout;
    this.vProgressBar = vProgressBar;
    this.vRegisterButton = vRegisterButton;
    this.vRegisterText = vRegisterText;
    this.resetPasswordButton = resetPasswordButton;
    this.startGuide = startGuide;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so on the error path it holds the id of the view that caused
    // the break.
    int id;
    // Every null check breaks out of this labelled block. The only normal exit is the return at
    // its end, so the code after the block is the failure path.
    missingId: {
      id = R.ViewIds.vClientCard;
      // findChildViewById looks only among the descendants of rootView and returns null when
      // rootView is not a ViewGroup, which sends bind straight to the error with this first id.
      ClientCardView vClientCard = (ClientCardView) ViewBindings.findChildViewById(rootView, id);
      if (vClientCard == null) {
        break missingId;
      }

      id = R.ViewIds.vDummyFocusRequester;
      AppCompatEditText dummyFocusRequester = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (dummyFocusRequester == null) {
        break missingId;
      }

      id = R.ViewIds.vEmail;
      // email and password share the TextInputEditText type, and only their ids tell them apart,
      // so the constant assigned on the line before each lookup decides which field gets which
      // view.
      TextInputEditText email = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.ViewIds.vEmailInputLayout;
      TextInputLayout emailInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.ViewIds.vEmailInvalidError;
      ErrorView vEmailInvalidError = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (vEmailInvalidError == null) {
        break missingId;
      }

      id = R.ViewIds.vEmailRequiredError;
      ErrorView vEmailRequiredError = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (vEmailRequiredError == null) {
        break missingId;
      }

      id = R.ViewIds.vEndGuide;
      // Example: if this guideline is missing, six views have been found, id is
      // R.ViewIds.vEndGuide, and the eleven later lookups never run.
      Guideline endGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.ViewIds.vLoginButton;
      MaterialButton loginButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.ViewIds.vLoginTitle;
      TextView loginTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.ViewIds.vLogo;
      AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.ViewIds.vPassword;
      TextInputEditText password = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.ViewIds.vPasswordError;
      ErrorView vPasswordError = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (vPasswordError == null) {
        break missingId;
      }

      id = R.ViewIds.vPasswordInputLayout;
      TextInputLayout passwordInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.ViewIds.vProgressBar;
      ProgressBar vProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (vProgressBar == null) {
        break missingId;
      }

      id = R.ViewIds.vRegisterButton;
      MaterialButton vRegisterButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (vRegisterButton == null) {
        break missingId;
      }

      id = R.ViewIds.vRegisterText;
      TextView vRegisterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vRegisterText == null) {
        break missingId;
      }

      id = R.ViewIds.vResetPasswordButton;
      MaterialButton resetPasswordButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.ViewIds.vStartGuide;
      Guideline startGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      // The root cast needs a ScrollView; any other root type throws ClassCastException here, even
      // after every child was found.
      return new LoginBinding((ScrollView) rootView, vClientCard, dummyFocusRequester, email,
          emailInputLayout, vEmailInvalidError, vEmailRequiredError, endGuide, loginButton,
          loginTitle, logo, password, vPasswordError, passwordInputLayout, vProgressBar,
          vRegisterButton, vRegisterText, resetPasswordButton, startGuide);
    }
    // getResourceName turns the id into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
