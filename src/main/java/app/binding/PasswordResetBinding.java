/*
 * Binds the password reset screen: a ScrollView root containing a logo, title and description, a
 * password field wrapped in its TextInputLayout, an ErrorView for that field, a progress bar and
 * two buttons. Only bind is offered, so the root must already be inflated by the caller. bind
 * resolves each of the nine children by id in a fixed sequence and throws a NullPointerException
 * naming the first id it cannot find. No partially bound instance is ever returned.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.rossmann.views.ErrorView;

public final class PasswordResetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView logo;

  /**
   * Found under vPassword independently of passwordLayout; both are looked up from the root rather
   * than one through the other.
   */
  @NonNull
  public final TextInputEditText passwordInput;

  /**
   * Like vProgressBar, this field keeps its id's name, while the other fields drop the v prefix of
   * their ids.
   */
  @NonNull
  public final ErrorView vPasswordError;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final ProgressBar vProgressBar;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final TextView title;

  private PasswordResetBinding(@NonNull ScrollView rootView, @NonNull MaterialButton backButton,
      @NonNull TextView description, @NonNull AppCompatImageView logo,
      @NonNull TextInputEditText passwordInput, @NonNull ErrorView vPasswordError,
      @NonNull TextInputLayout passwordLayout, @NonNull ProgressBar vProgressBar,
      @NonNull MaterialButton sendButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.description = description;
    this.logo = logo;
    this.passwordInput = passwordInput;
    this.vPasswordError = vPasswordError;
    this.passwordLayout = passwordLayout;
    this.vProgressBar = vProgressBar;
    this.sendButton = sendButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * rootView must be the screen's top view, because lookups start below it and the root itself is
   * cast to ScrollView.
   */
  @NonNull
  public static PasswordResetBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order vBackButton, vDescription, vLogo, vPassword, vPasswordError,
    // vPasswordLayout, vProgressBar, vSendButton, vTitle; id is reassigned before each, so it
    // names the failing one when a break exits the block.
    missingId: {
      id = R.id.vBackButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.vDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.vLogo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.vPassword;
      // findChildViewById is generic, so this assignment casts implicitly; a view with this id but
      // another type throws ClassCastException instead of the missing-view error.
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.vPasswordError;
      ErrorView vPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordError == null) {
        break missingId;
      }

      id = R.id.vPasswordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.vProgressBar;
      ProgressBar vProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vProgressBar == null) {
        break missingId;
      }

      id = R.id.vSendButton;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.vTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView and is reached only once all nine lookups
      // have succeeded.
      return new PasswordResetBinding((ScrollView) rootView, backButton, description, logo,
          passwordInput, vPasswordError, passwordLayout, vProgressBar, sendButton, title);
    }
    // For example, a layout lacking vProgressBar passes the first six checks, breaks with id set
    // to R.id.vProgressBar, and reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
