package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

public final class OnboardingPage5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView rossmanTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout textContent;

  private OnboardingPage5Binding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull ImageView image, @NonNull ImageView rossmanTitle, @NonNull TextView subtitle,
      @NonNull LinearLayout textContent) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.rossmanTitle = rossmanTitle;
    this.subtitle = subtitle;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates view_onboarding_page5 against parent, so its layout params come from parent, then
   * binds the new root.
   */
  @NonNull
  public static OnboardingPage5Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root. With true, inflate would
    // return parent, so bind would search the wrong view and fail the root cast.
    View root = inflater.inflate(R.layout.view_onboarding_page5, parent, false);
    // Adding the view by hand gives the same attached result while root stays the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPage5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rossman_title;
      ImageView rossmanTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rossmanTitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_content;
      LinearLayout textContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new OnboardingPage5Binding((ConstraintLayout) rootView, description, image,
          rossmanTitle, subtitle, textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
