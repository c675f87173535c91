/*
 * Binds a form screen whose root is a StateLayout. The children are an intro text, two included
 * field groups, two check boxes, a button, a mail input with its layout, a subtitle and a nested
 * scroll view. bind looks up each child in order. For each included group, it finds the include's
 * root and at once hands it to InputFieldsBinding.bind, so the returned binding holds filled
 * nested bindings. The root StateLayout is stored twice: as the private rootView returned by
 * getRoot, and as the public root field. A missing child at either level stops construction with a
 * NullPointerException.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.pelvalin.mobile.view.state.StateLayout;
import resources.R;

public final class FormStateBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  /**
   * addressFields and invoiceFields are separate InputFieldsBinding instances. Each is bound from
   * its own include view, so their inputN fields refer to different widgets even though the inner
   * ids are the same.
   */
  @NonNull
  public final InputFieldsBinding addressFields;

  @NonNull
  public final MaterialCheckBox addressInvoiceCheck;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView introText;

  @NonNull
  public final InputFieldsBinding invoiceFields;

  @NonNull
  public final MaterialCheckBox invoiceIsCompanyCheck;

  @NonNull
  public final TextInputEditText mail;

  @NonNull
  public final TextInputLayout mailLayout;

  /**
   * The same object getRoot() returns; both are set from the single cast in bind.
   */
  @NonNull
  public final StateLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitle;

  /**
   * root is both the first and the last parameter. bind passes the same cast reference for both,
   * which keeps root and rootView identical.
   */
  private FormStateBinding(@NonNull StateLayout rootView, @NonNull TextView introText,
      @NonNull InputFieldsBinding addressFields, @NonNull MaterialCheckBox addressInvoiceCheck,
      @NonNull MaterialButton button, @NonNull InputFieldsBinding invoiceFields,
      @NonNull MaterialCheckBox invoiceIsCompanyCheck, @NonNull TextInputEditText mail,
      @NonNull TextInputLayout mailLayout, @NonNull TextView subtitle,
      @NonNull NestedScrollView scrollView, @NonNull StateLayout root) {
    this.rootView = rootView;
    this.introText = introText;
    this.addressFields = addressFields;
    this.addressInvoiceCheck = addressInvoiceCheck;
    this.button = button;
    this.invoiceFields = invoiceFields;
    this.invoiceIsCompanyCheck = invoiceIsCompanyCheck;
    this.mail = mail;
    this.mailLayout = mailLayout;
    this.subtitle = subtitle;
    this.scrollView = scrollView;
    this.root = root;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormStateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.introText;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.addressFields;
      View addressFields = ViewBindings.findChildViewById(rootView, id);
      if (addressFields == null) {
        break missingId;
      }
      // InputFieldsBinding.bind searches only inside the include's own subtree, so its inner ids
      // do not clash with ids elsewhere in this layout. If a child inside is missing, that call
      // throws with the inner id, for example input3, rather than addressFields, and the lookups
      // below never run.
      InputFieldsBinding binding_addressFields = InputFieldsBinding.bind(addressFields);

      id = R.id.addressInvoiceCheck;
      MaterialCheckBox addressInvoiceCheck = ViewBindings.findChildViewById(rootView, id);
      if (addressInvoiceCheck == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.invoiceFields;
      View invoiceFields = ViewBindings.findChildViewById(rootView, id);
      if (invoiceFields == null) {
        break missingId;
      }
      // This works the same way for invoiceFields. By this point the address group has already
      // been bound in full.
      InputFieldsBinding binding_invoiceFields = InputFieldsBinding.bind(invoiceFields);

      id = R.id.invoiceIsCompanyCheck;
      MaterialCheckBox invoiceIsCompanyCheck = ViewBindings.findChildViewById(rootView, id);
      if (invoiceIsCompanyCheck == null) {
        break missingId;
      }

      id = R.id.mail;
      TextInputEditText mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.mailLayout;
      TextInputLayout mailLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches below the root,
      // not the root itself. A root that is not a StateLayout throws ClassCastException here,
      // after all children were found.
      StateLayout root = (StateLayout) rootView;

      return new FormStateBinding(root, introText, binding_addressFields, addressInvoiceCheck,
          button, binding_invoiceFields, invoiceIsCompanyCheck, mail, mailLayout, subtitle,
          scrollView, root);
    }
    // Only ids from this layout's own lookups reach this path. Failures inside the nested groups
    // are thrown from InputFieldsBinding.bind with their own ids.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
