/*
 * Gives typed access to three children of a ConstraintLayout root: one button and two text views.
 * bind looks up each one by id in order and builds the binding only if all three are present.
 * Otherwise it throws a NullPointerException that names the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;

public final class EmailSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton emailSentButton;

  @NonNull
  public final TextView emailSentText;

  @NonNull
  public final TextView registrationSuccessfulText;

  private EmailSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton emailSentButton, @NonNull TextView emailSentText,
      @NonNull TextView registrationSuccessfulText) {
    this.rootView = rootView;
    this.emailSentButton = emailSentButton;
    this.emailSentText = emailSentText;
    this.registrationSuccessfulText = registrationSuccessfulText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailSentBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the error path can name the child that was missing.
    int id;
    missingId: {
      id = R.ViewIds.vEmailSentButton;
      // The cast throws ClassCastException if the view with this id is not a MaterialButton.
      MaterialButton emailSentButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (emailSentButton == null) {
        break missingId;
      }

      id = R.ViewIds.vEmailSentText;
      TextView emailSentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailSentText == null) {
        break missingId;
      }

      id = R.ViewIds.vRegistrationSuccessfulText;
      TextView registrationSuccessfulText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (registrationSuccessfulText == null) {
        break missingId;
      }

      return new EmailSentBinding((ConstraintLayout) rootView, emailSentButton, emailSentText,
          registrationSuccessfulText);
    }
    // Only a break reaches here; for example, if the success text is absent, id is
    // R.ViewIds.vRegistrationSuccessfulText and that id is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
