package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

/**
 * Binding for the reason form: five radio buttons and their group, a text field with its layout, a
 * send button, a toolbar and two guidelines. Every one is required, so removing any of these ids
 * from the layout makes bind throw.
 */
public final class ReasonFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final AppCompatRadioButton radio1;

  @NonNull
  public final AppCompatRadioButton radio2;

  @NonNull
  public final AppCompatRadioButton radio3;

  @NonNull
  public final AppCompatRadioButton radio4;

  @NonNull
  public final AppCompatRadioButton radio5;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextInputEditText reasonText;

  @NonNull
  public final TextInputLayout reasonTextLayout;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ReasonFormBinding(@NonNull LinearLayout rootView, @NonNull Guideline endGuide,
      @NonNull AppCompatRadioButton radio1, @NonNull AppCompatRadioButton radio2,
      @NonNull AppCompatRadioButton radio3, @NonNull AppCompatRadioButton radio4,
      @NonNull AppCompatRadioButton radio5, @NonNull RadioGroup radioGroup,
      @NonNull TextInputEditText reasonText, @NonNull TextInputLayout reasonTextLayout,
      @NonNull ScrollView scroll, @NonNull MaterialButton sendButton,
      @NonNull Guideline startGuide, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.endGuide = endGuide;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radio5 = radio5;
    this.radioGroup = radioGroup;
    this.reasonText = reasonText;
    this.reasonTextLayout = reasonTextLayout;
    this.scroll = scroll;
    this.sendButton = sendButton;
    this.startGuide = startGuide;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vEndGuide;
      Guideline endGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      // The five radio buttons are looked up one by one from the root, not through radioGroup, so
      // each needs its own id. bind does not check that they sit inside the group.
      id = R.id.vRadio1;
      AppCompatRadioButton radio1 = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.vRadio2;
      AppCompatRadioButton radio2 = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.vRadio3;
      AppCompatRadioButton radio3 = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.vRadio4;
      AppCompatRadioButton radio4 = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radio4 == null) {
        break missingId;
      }

      id = R.id.vRadio5;
      AppCompatRadioButton radio5 = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radio5 == null) {
        break missingId;
      }

      id = R.id.vRadioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // reasonText and reasonTextLayout are separate lookups. The edit text is cast to
      // TextInputEditText, so a plain EditText in the layout fails the cast.
      id = R.id.vReasonText;
      TextInputEditText reasonText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.vReasonTextLayout;
      TextInputLayout reasonTextLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (reasonTextLayout == null) {
        break missingId;
      }

      // scroll is a child ScrollView, distinct from the LinearLayout root.
      id = R.id.vScroll;
      ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.vSendButton;
      MaterialButton sendButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.vStartGuide;
      Guideline startGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.vTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vToolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Any other root throws ClassCastException after all
      // fourteen children were found.
      return new ReasonFormBinding((LinearLayout) rootView, endGuide, radio1, radio2, radio3, radio4,
          radio5, radioGroup, reasonText, reasonTextLayout, scroll, sendButton, startGuide, title,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
