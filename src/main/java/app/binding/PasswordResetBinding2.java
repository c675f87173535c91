/*
 * Gives typed access to eight children of a ScrollView root: two buttons, an email input with its
 * layout and an ErrorView, a logo, and two text views. bind searches for them by id in a fixed
 * order and passes them to the private constructor only if every one is found. The first missing
 * id ends the search with a NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.rossmann.views.ErrorView;

public final class PasswordResetBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton backButton;

  /**
   * Looked up with R.ViewIds.vEmail, the same constant LoginBinding uses for its email field, so
   * the field names differ while the ids agree.
   */
  @NonNull
  public final TextInputEditText vEmail;

  @NonNull
  public final ErrorView vEmailInvalidError;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextView passwordResetText;

  @NonNull
  public final TextView passwordResetTitle;

  @NonNull
  public final MaterialButton resetPasswordButton;

  /**
   * Private. The argument order must follow the call in bind, because the two TextViews and the
   * two MaterialButtons could be swapped without a compile error.
   */
  private PasswordResetBinding2(@NonNull ScrollView rootView, @NonNull MaterialButton backButton,
      @NonNull TextInputEditText vEmail, @NonNull ErrorView vEmailInvalidError,
      @NonNull TextInputLayout emailLayout, @NonNull AppCompatImageView logo,
      @NonNull TextView passwordResetText, @NonNull TextView passwordResetTitle,
      @NonNull MaterialButton resetPasswordButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.vEmail = vEmail;
    this.vEmailInvalidError = vEmailInvalidError;
    this.emailLayout = emailLayout;
    this.logo = logo;
    this.passwordResetText = passwordResetText;
    this.passwordResetTitle = passwordResetTitle;
    this.resetPasswordButton = resetPasswordButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordResetBinding2 bind(@NonNull View rootView) {
    // Tracks the current lookup so that the failure message can name it.
    int id;
    missingId: {
      id = R.ViewIds.vBackButton;
      // findChildViewById returns null when rootView is not a ViewGroup, in which case bind fails
      // on this first id.
      MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.ViewIds.vEmail;
      TextInputEditText vEmail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (vEmail == null) {
        break missingId;
      }

      id = R.ViewIds.vEmailInvalidError;
      ErrorView vEmailInvalidError = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (vEmailInvalidError == null) {
        break missingId;
      }

      id = R.ViewIds.vEmailLayout;
      // Found through R.ViewIds.vEmailLayout, not the vEmailInputLayout constant that LoginBinding
      // uses.
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.ViewIds.vLogo;
      AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Example: if this text is absent, id is R.ViewIds.vPasswordResetText after five lookups
      // have succeeded, and the title and the reset button are never searched.
      id = R.ViewIds.vPasswordResetText;
      TextView passwordResetText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordResetText == null) {
        break missingId;
      }

      id = R.ViewIds.vPasswordResetTitle;
      TextView passwordResetTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordResetTitle == null) {
        break missingId;
      }

      id = R.ViewIds.vResetPasswordButton;
      MaterialButton resetPasswordButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      // The ScrollView cast runs last, so a wrong root type is reported only after all the
      // children have been found.
      return new PasswordResetBinding2((ScrollView) rootView, backButton, vEmail, vEmailInvalidError,
          emailLayout, logo, passwordResetText, passwordResetTitle, resetPasswordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
