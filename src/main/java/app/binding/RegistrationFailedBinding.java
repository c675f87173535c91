/*
 * Holds typed references to a back button, a logo and a text view inside a ConstraintLayout root.
 * bind finds them by id in that order and constructs the binding only when all three exist. The
 * first absent view stops the search and is named in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;

public final class RegistrationFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextView registrationFailedText;

  private RegistrationFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull AppCompatImageView logo,
      @NonNull TextView registrationFailedText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.logo = logo;
    this.registrationFailedText = registrationFailedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationFailedBinding bind(@NonNull View rootView) {
    // Rewritten before each lookup, so it names whichever view was missing.
    int id;
    missingId: {
      id = R.ViewIds.vBackButton;
      // Uses R.ViewIds.vBackButton, the same constant PasswordResetBinding2 binds to its
      // backButton.
      MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.ViewIds.vLogo;
      AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.ViewIds.vRegistrationFailedText;
      TextView registrationFailedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (registrationFailedText == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a ConstraintLayout, or the
      // cast throws.
      return new RegistrationFailedBinding((ConstraintLayout) rootView, backButton, logo,
          registrationFailedText);
    }
    // getResourceName yields the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
