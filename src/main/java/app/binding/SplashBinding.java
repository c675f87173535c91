/*
 * Holds typed references to seven children of a ConstraintLayout root: a background image, a logo,
 * two Group helpers and three text views. bind searches for each one by id in a fixed order and
 * builds the binding only when all are present. The first missing view aborts the search with a
 * NullPointerException that names its id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain ImageView, while the logo is an AppCompatImageView; each cast in bind must
   * match the type of its field.
   */
  @NonNull
  public final ImageView vBackgroundImage;

  @NonNull
  public final AppCompatImageView logo;

  /**
   * Both Group helpers are required children; a layout that lacks either one makes bind throw.
   */
  @NonNull
  public final Group vSplashAgainGroup;

  @NonNull
  public final Group vSplashNewGroup;

  @NonNull
  public final TextView splashTextAgain;

  @NonNull
  public final TextView splashTextNew;

  @NonNull
  public final TextView splashTitleNew;

  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView vBackgroundImage,
      @NonNull AppCompatImageView logo, @NonNull Group vSplashAgainGroup,
      @NonNull Group vSplashNewGroup, @NonNull TextView splashTextAgain,
      @NonNull TextView splashTextNew, @NonNull TextView splashTitleNew) {
    this.rootView = rootView;
    this.vBackgroundImage = vBackgroundImage;
    this.logo = logo;
    this.vSplashAgainGroup = vSplashAgainGroup;
    this.vSplashNewGroup = vSplashNewGroup;
    this.splashTextAgain = splashTextAgain;
    this.splashTextNew = splashTextNew;
    this.splashTitleNew = splashTitleNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is the id the error message reports.
    int id;
    missingId: {
      id = R.ViewIds.vBackgroundImage;
      ImageView vBackgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundImage == null) {
        break missingId;
      }

      id = R.ViewIds.vLogo;
      AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.ViewIds.vSplashAgainGroup;
      Group vSplashAgainGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (vSplashAgainGroup == null) {
        break missingId;
      }

      id = R.ViewIds.vSplashNewGroup;
      Group vSplashNewGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (vSplashNewGroup == null) {
        break missingId;
      }

      // Example: if this text is missing, four views have been found, id is
      // R.ViewIds.vSplashTextAgain, and the two remaining lookups never run.
      id = R.ViewIds.vSplashTextAgain;
      TextView splashTextAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (splashTextAgain == null) {
        break missingId;
      }

      id = R.ViewIds.vSplashTextNew;
      TextView splashTextNew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (splashTextNew == null) {
        break missingId;
      }

      id = R.ViewIds.vSplashTitleNew;
      TextView splashTitleNew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (splashTitleNew == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // every child was found.
      return new SplashBinding((ConstraintLayout) rootView, vBackgroundImage, logo, vSplashAgainGroup,
          vSplashNewGroup, splashTextAgain, splashTextNew, splashTitleNew);
    }
    // Only a break out of the block reaches this line, because success returns from inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
