/*
 * Binds the change-password form, whose ScrollView root must hold a back button, title,
 * description, logo, progress bar and send button. It must also hold three password inputs, each
 * made of an edit text, an ErrorView and a TextInputLayout. bind looks every child up by ID in a
 * fixed order and builds the binding only when all fifteen are found. Otherwise it throws
 * NullPointerException naming the first ID that failed. Callers then read the views straight from
 * the public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.rossmann.views.ErrorView;

public final class ChangePasswordBinding implements ViewBinding {

    /**
     * Held privately and returned by getRoot; it is the view passed to bind, cast to ScrollView.
     */
    private final ScrollView rootView;

    public final MaterialButton backButton;

    public final TextView description;

    public final AppCompatImageView logo;

    /**
     * The password views come in threes per input (edit text, ErrorView, layout). All nine are
     * required, so a layout that drops any error view cannot be bound.
     */
    public final TextInputEditText newPassword;

    public final ErrorView newPasswordError;

    public final TextInputLayout newPasswordLayout;

    public final TextInputEditText oldPassword;

    public final ErrorView oldPasswordError;

    public final TextInputLayout oldPasswordLayout;

    public final TextInputEditText passwordConfirm;

    public final ErrorView passwordConfirmError;

    public final TextInputLayout passwordConfirmLayout;

    public final ProgressBar progressBar;

    public final MaterialButton sendButton;

    public final TextView title;

    /**
     * Takes views that bind has already resolved and only stores them; it is private, so instances
     * come from bind alone.
     */
    private ChangePasswordBinding(ScrollView rootView, MaterialButton backButton, TextView description,
                                  AppCompatImageView logo, TextInputEditText newPassword,
                                  ErrorView newPasswordError, TextInputLayout newPasswordLayout,
                                  TextInputEditText oldPassword, ErrorView oldPasswordError,
                                  TextInputLayout oldPasswordLayout, TextInputEditText passwordConfirm,
                                  ErrorView passwordConfirmError, TextInputLayout passwordConfirmLayout,
                                  ProgressBar progressBar, MaterialButton sendButton, TextView title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.description = description;
        this.logo = logo;
        this.newPassword = newPassword;
        this.newPasswordError = newPasswordError;
        this.newPasswordLayout = newPasswordLayout;
        this.oldPassword = oldPassword;
        this.oldPasswordError = oldPasswordError;
        this.oldPasswordLayout = oldPasswordLayout;
        this.passwordConfirm = passwordConfirm;
        this.passwordConfirmError = passwordConfirmError;
        this.passwordConfirmLayout = passwordConfirmLayout;
        this.progressBar = progressBar;
        this.sendButton = sendButton;
        this.title = title;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ChangePasswordBinding bind(View rootView) {
        int id;
        // Every lookup sets id before searching, so a break leaves the ID of the view just missed.
        // Checks run top to bottom, so when several views are missing only the first in this order
        // is reported.
        missingId:
        {
            // Lookups go through ViewBindings.findChildViewById on the root. Each cast throws
            // ClassCastException if the view under that ID has another class.
            id = R.ViewIds.vBackButton;
            MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.ViewIds.vDescription;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.ViewIds.vLogo;
            AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            // The new, old and confirm password groups are checked in that order, each as edit
            // text, then error view, then layout.
            id = R.ViewIds.vNewPassword;
            TextInputEditText newPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (newPassword == null) {
                break missingId;
            }

            id = R.ViewIds.vNewPasswordError;
            ErrorView newPasswordError = (ErrorView) ViewBindings.findChildViewById(rootView, id);
            if (newPasswordError == null) {
                break missingId;
            }

            id = R.ViewIds.vNewPasswordLayout;
            TextInputLayout newPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (newPasswordLayout == null) {
                break missingId;
            }

            id = R.ViewIds.vOldPassword;
            TextInputEditText oldPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (oldPassword == null) {
                break missingId;
            }

            id = R.ViewIds.vOldPasswordError;
            ErrorView oldPasswordError = (ErrorView) ViewBindings.findChildViewById(rootView, id);
            if (oldPasswordError == null) {
                break missingId;
            }

            id = R.ViewIds.vOldPasswordLayout;
            TextInputLayout oldPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (oldPasswordLayout == null) {
                break missingId;
            }

            id = R.ViewIds.vPasswordConfirm;
            TextInputEditText passwordConfirm = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (passwordConfirm == null) {
                break missingId;
            }

            id = R.ViewIds.vPasswordConfirmError;
            ErrorView passwordConfirmError = (ErrorView) ViewBindings.findChildViewById(rootView, id);
            if (passwordConfirmError == null) {
                break missingId;
            }

            id = R.ViewIds.vPasswordConfirmLayout;
            TextInputLayout passwordConfirmLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (passwordConfirmLayout == null) {
                break missingId;
            }

            // Progress bar, send button and title come last, so their absence is reported only
            // when every earlier view exists.
            id = R.ViewIds.vProgressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.ViewIds.vSendButton;
            MaterialButton sendButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.ViewIds.vTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. Swapping two of the same type,
            // such as the three ErrorViews, would compile but wire the wrong views.
            return new ChangePasswordBinding((ScrollView) rootView, backButton, description, logo,
                    newPassword, newPasswordError, newPasswordLayout, oldPassword, oldPasswordError,
                    oldPasswordLayout, passwordConfirm, passwordConfirmError, passwordConfirmLayout,
                    progressBar, sendButton, title);
        }
        // Builds the message from the failed ID's resource name; an ID the resources cannot name
        // makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
