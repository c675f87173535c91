/*
 * Wraps an InformationBanner that is itself the whole layout. There are no child lookups, and
 * getRoot returns the banner passed to bind.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cz.pelvalin.mobile.view.banner.InformationBanner;

public final class InformationBannerBinding implements ViewBinding {

  @NonNull
  private final InformationBanner rootView;

  private InformationBannerBinding(@NonNull InformationBanner rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InformationBanner getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationBannerBinding bind(@NonNull View rootView) {
    // A null argument is still checked at run time and reported with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InformationBannerBinding((InformationBanner) rootView);
  }
}
