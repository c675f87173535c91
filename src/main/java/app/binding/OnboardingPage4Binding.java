/*
 * Binds the fourth onboarding page, a ConstraintLayout root with a TextView and two ImageViews
 * found by id. inflate inflates view_onboarding_page4 without attaching, adds the result to parent
 * if requested, and passes it to bind. bind fills every field or throws a NullPointerException
 * whose message carries the resource name of the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;

public final class OnboardingPage4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView rossmanTitle;

  private OnboardingPage4Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView image, @NonNull ImageView rossmanTitle) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.rossmanTitle = rossmanTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPage4Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the page's own root; with true it would return parent,
    // which bind would then search and cast.
    View root = inflater.inflate(R.layout.view_onboarding_page4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPage4Binding bind(@NonNull View rootView) {
    int id;
    // Only the first missing view in the order description, image, title image is reported,
    // because the first break skips the remaining lookups.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      // The assignment casts the generic result, so an id attached to a non-ImageView throws
      // ClassCastException here.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rossman_title;
      ImageView rossmanTitle = ViewBindings.findChildViewById(rootView, id);
      if (rossmanTitle == null) {
        break missingId;
      }

      return new OnboardingPage4Binding((ConstraintLayout) rootView, description, image,
          rossmanTitle);
    }
    // Example: with rossman_title absent, the first two lookups succeed, id is left at that third
    // id, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
