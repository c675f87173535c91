/*
 * Binds an email form whose ScrollView root must hold nine views: back button, description, email
 * input with its ErrorView and TextInputLayout, logo, progress bar, send button and title. bind
 * resolves them by ID in that order and throws NullPointerException naming the first one that is
 * absent. When all are found, it passes them to the private constructor.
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

public final class EmailFormBinding implements ViewBinding {

    /**
     * This is the same object as the view given to bind, cast to ScrollView, and getRoot returns
     * it.
     */
    private final ScrollView rootView;

    public final MaterialButton backButton;

    public final TextView description;

    /**
     * Field names and IDs do not always match in form: emailLayout is found under vEmailLayout,
     * while vEmail and vProgressBar share their field names.
     */
    public final TextInputEditText vEmail;

    public final ErrorView vEmailError;

    public final TextInputLayout emailLayout;

    public final AppCompatImageView logo;

    public final ProgressBar vProgressBar;

    public final MaterialButton sendButton;

    public final TextView title;

    private EmailFormBinding(ScrollView rootView, MaterialButton backButton, TextView description,
                             TextInputEditText vEmail, ErrorView vEmailError, TextInputLayout emailLayout,
                             AppCompatImageView logo, ProgressBar vProgressBar, MaterialButton sendButton,
                             TextView title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.description = description;
        this.vEmail = vEmail;
        this.vEmailError = vEmailError;
        this.emailLayout = emailLayout;
        this.logo = logo;
        this.vProgressBar = vProgressBar;
        this.sendButton = sendButton;
        this.title = title;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static EmailFormBinding bind(View rootView) {
        int id;
        // A break jumps past the return with id set to the ID just searched, which is the one
        // reported.
        missingId:
        {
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

            // The email input, its error view and its layout are separate required lookups, so
            // removing any of them from the layout makes bind throw.
            id = R.ViewIds.vEmail;
            TextInputEditText vEmail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (vEmail == null) {
                break missingId;
            }

            id = R.ViewIds.vEmailError;
            ErrorView vEmailError = (ErrorView) ViewBindings.findChildViewById(rootView, id);
            if (vEmailError == null) {
                break missingId;
            }

            id = R.ViewIds.vEmailLayout;
            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.ViewIds.vLogo;
            AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            // Lookups search only under this root, so the same vProgressBar ID used in another
            // layout does not interfere.
            id = R.ViewIds.vProgressBar;
            ProgressBar vProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (vProgressBar == null) {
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

            // Arguments must stay in the constructor's parameter order. The two MaterialButtons
            // and the two TextViews would compile if swapped but bind the wrong views.
            return new EmailFormBinding((ScrollView) rootView, backButton, description, vEmail, vEmailError,
                    emailLayout, logo, vProgressBar, sendButton, title);
        }
        // Converts the failed ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
