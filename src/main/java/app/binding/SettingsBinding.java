/*
 * Binds the settings screen, a ScrollView root holding fourteen text and icon views for
 * information links, legal documents, complaint items, social and web icons, and a testCrash
 * entry. Only bind is provided, so the root comes from the caller already inflated. bind resolves
 * each child by id in field order and assigns id before every lookup. A failed lookup breaks out
 * of the labelled block, and the thrown NullPointerException names exactly that id.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView aboutApp;

  /**
   * Typed as plain TextView, as are complaintsProcedure, complaintsWithdrawalForm and
   * eshopTermsAndConditions, while the other text fields are AppCompatTextView; each declared type
   * must be compatible with the view the layout inflates, since bind casts every lookup result to
   * it.
   */
  @NonNull
  public final TextView complaintsList;

  @NonNull
  public final TextView complaintsProcedure;

  @NonNull
  public final TextView complaintsWithdrawalForm;

  @NonNull
  public final AppCompatTextView contacts;

  @NonNull
  public final TextView eshopTermsAndConditions;

  /**
   * The three icon fields are AppCompatImageView, so bind casts those lookups to that class and
   * fails with ClassCastException on a plain view of another type.
   */
  @NonNull
  public final AppCompatImageView facebookIcon;

  @NonNull
  public final AppCompatTextView faq;

  @NonNull
  public final AppCompatTextView generalTermsAndConditions;

  @NonNull
  public final AppCompatImageView instagramIcon;

  @NonNull
  public final AppCompatTextView privacyPolicy;

  @NonNull
  public final AppCompatTextView termsOfUse;

  /**
   * Required like every other field, so the layout must contain test_crash or bind throws.
   */
  @NonNull
  public final AppCompatTextView testCrash;

  @NonNull
  public final AppCompatImageView webIcon;

  /**
   * The constructor is private, so instances come only from bind, which passes it views that were
   * each found non-null.
   */
  private SettingsBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView aboutApp,
      @NonNull TextView complaintsList, @NonNull TextView complaintsProcedure,
      @NonNull TextView complaintsWithdrawalForm, @NonNull AppCompatTextView contacts,
      @NonNull TextView eshopTermsAndConditions, @NonNull AppCompatImageView facebookIcon,
      @NonNull AppCompatTextView faq, @NonNull AppCompatTextView generalTermsAndConditions,
      @NonNull AppCompatImageView instagramIcon, @NonNull AppCompatTextView privacyPolicy,
      @NonNull AppCompatTextView termsOfUse, @NonNull AppCompatTextView testCrash,
      @NonNull AppCompatImageView webIcon) {
    this.rootView = rootView;
    this.aboutApp = aboutApp;
    this.complaintsList = complaintsList;
    this.complaintsProcedure = complaintsProcedure;
    this.complaintsWithdrawalForm = complaintsWithdrawalForm;
    this.contacts = contacts;
    this.eshopTermsAndConditions = eshopTermsAndConditions;
    this.facebookIcon = facebookIcon;
    this.faq = faq;
    this.generalTermsAndConditions = generalTermsAndConditions;
    this.instagramIcon = instagramIcon;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUse = termsOfUse;
    this.testCrash = testCrash;
    this.webIcon = webIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * rootView must be the screen's top view and not its parent, because lookups start below it and
   * the root itself is cast to ScrollView.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in this order; if several views are absent, only the first in this
    // sequence is reported, and fixing it can expose the next one on the following run.
    missingId: {
      id = R.id.about_app;
      AppCompatTextView aboutApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutApp == null) {
        break missingId;
      }

      id = R.id.complaints_list;
      TextView complaintsList = ViewBindings.findChildViewById(rootView, id);
      if (complaintsList == null) {
        break missingId;
      }

      id = R.id.complaints_procedure;
      TextView complaintsProcedure = ViewBindings.findChildViewById(rootView, id);
      if (complaintsProcedure == null) {
        break missingId;
      }

      id = R.id.complaints_withdrawal_form;
      TextView complaintsWithdrawalForm = ViewBindings.findChildViewById(rootView, id);
      if (complaintsWithdrawalForm == null) {
        break missingId;
      }

      id = R.id.contacts;
      AppCompatTextView contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.eshop_terms_and_conditions;
      // Like the other TextView-typed fields, the result is cast to TextView, so any TextView
      // subclass with this id satisfies the check.
      TextView eshopTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (eshopTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.facebook_icon;
      AppCompatImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.faq;
      AppCompatTextView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.general_terms_and_conditions;
      AppCompatTextView generalTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (generalTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.instagram_icon;
      AppCompatImageView instagramIcon = ViewBindings.findChildViewById(rootView, id);
      if (instagramIcon == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      AppCompatTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      AppCompatTextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.test_crash;
      AppCompatTextView testCrash = ViewBindings.findChildViewById(rootView, id);
      if (testCrash == null) {
        break missingId;
      }

      id = R.id.web_icon;
      AppCompatImageView webIcon = ViewBindings.findChildViewById(rootView, id);
      if (webIcon == null) {
        break missingId;
      }

      // The root cast to ScrollView happens last, after all lookups pass; a different root type
      // gives a ClassCastException rather than the missing-view message.
      return new SettingsBinding((ScrollView) rootView, aboutApp, complaintsList,
          complaintsProcedure, complaintsWithdrawalForm, contacts, eshopTermsAndConditions,
          facebookIcon, faq, generalTermsAndConditions, instagramIcon, privacyPolicy, termsOfUse,
          testCrash, webIcon);
    }
    // Example: a layout without privacy_policy clears the first ten checks, breaks with id equal
    // to R.id.privacy_policy, and throws with that resource name appended to the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
