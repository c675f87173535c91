/*
 * Binds four children of a LinearLayout root: two buttons, a TabLayout and a ViewPager2. bind
 * finds each one by id in order. At the first absence it throws a NullPointerException naming that
 * id; otherwise it builds the binding. Nothing here connects the tabs to the pager.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private OnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull MaterialButton skipButton,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.skipButton = skipButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so the error path can name it.
    int id;
    missingId: {
      // These id constants use snake_case names such as button_continue, while the fields carry
      // camelCase names.
      id = R.ViewIds.button_continue;
      MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.ViewIds.button_skip;
      MaterialButton skipButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.ViewIds.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.ViewIds.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout.
      return new OnboardingBinding((LinearLayout) rootView, continueButton, skipButton, tabLayout,
          viewPager);
    }
    // Example: with no pager present, id is R.ViewIds.view_pager after three successful lookups,
    // and the resource name of that id ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
