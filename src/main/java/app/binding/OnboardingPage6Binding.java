package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

public final class OnboardingPage6Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton dontRegisterButton;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final TextView text;

  private OnboardingPage6Binding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton dontRegisterButton, @NonNull TextView loginButton,
      @NonNull MaterialButton registerButton, @NonNull Guideline endGuide,
      @NonNull AppCompatImageView logo, @NonNull Guideline startGuide, @NonNull TextView text) {
    this.rootView = rootView;
    this.dontRegisterButton = dontRegisterButton;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.endGuide = endGuide;
    this.logo = logo;
    this.startGuide = startGuide;
    this.text = text;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates view_onboarding_page6 with parent's layout params and binds the inflated root.
   */
  @NonNull
  public static OnboardingPage6Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated view, so bind receives it rather than parent. Attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.view_onboarding_page6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPage6Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_dont_register;
      MaterialButton dontRegisterButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (dontRegisterButton == null) {
        break missingId;
      }

      // The cast is only to TextView, so any TextView subclass, buttons included, is accepted
      // here.
      id = R.id.button_login;
      TextView loginButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.button_register;
      MaterialButton registerButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // Guidelines only position other views, yet both are required; a layout without endGuide or
      // startGuide fails to bind.
      id = R.id.endGuide;
      Guideline endGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.startGuide;
      Guideline startGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView; other root types throw ClassCastException.
      return new OnboardingPage6Binding((NestedScrollView) rootView, dontRegisterButton,
          loginButton, registerButton, endGuide, logo, startGuide, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
