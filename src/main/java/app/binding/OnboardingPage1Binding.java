/*
 * Binds the first onboarding page, a NestedScrollView root holding an ImageView and a TextView.
 * inflate creates the layout unattached, adds it to the parent only when asked, and hands the root
 * to bind. bind resolves both children by id or throws a NullPointerException naming the one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;

public final class OnboardingPage1Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView clubTitle;

  @NonNull
  public final TextView welcomeTitle;

  private OnboardingPage1Binding(@NonNull NestedScrollView rootView, @NonNull ImageView clubTitle,
      @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.clubTitle = clubTitle;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPage1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view as the page root; attachment is done through addView, so
    // bind never receives parent.
    View root = inflater.inflate(R.layout.view_onboarding_page1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPage1Binding bind(@NonNull View rootView) {
    int id;
    // club_title is checked before welcome_title, so if both are absent the message names
    // club_title only.
    missingId: {
      id = R.id.club_title;
      ImageView clubTitle = ViewBindings.findChildViewById(rootView, id);
      if (clubTitle == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root is a NestedScrollView.
      return new OnboardingPage1Binding((NestedScrollView) rootView, clubTitle, welcomeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
