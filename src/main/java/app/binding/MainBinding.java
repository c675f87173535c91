/*
 * Binds an already inflated main screen whose root is a RelativeLayout, exposing its bottom
 * navigation, cart button and fragment host by id. There is no inflate method, so callers inflate
 * or obtain the root themselves and pass it to bind. bind throws a NullPointerException naming the
 * first required id that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.view.navigation.CartButton;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CartButton cartButton;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FragmentContainerView navHost;

  private MainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull CartButton cartButton,
      @NonNull RelativeLayout contentLayout, @NonNull FragmentContainerView navHost) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.cartButton = cartButton;
    this.contentLayout = contentLayout;
    this.navHost = navHost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bottom_navigation, cart_button, navHost; id keeps the one being
    // checked, so the exception after the block names it.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.cart_button;
      CartButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      // No lookup happens for this field, so it cannot be reported missing; if the root is not a
      // RelativeLayout, this cast throws ClassCastException before navHost is checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.navHost;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      return new MainBinding((RelativeLayout) rootView, bottomNavigation, cartButton, contentLayout,
          navHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
