/*
 * Binds a ConstraintLayout screen that holds a top banner, a title, an Epoxy recycler list, a
 * state layout and a toolbar. Callers inflate the layout themselves and pass its root to bind.
 * bind resolves each child by ID in a fixed order, and the first missing one ends the search with
 * a NullPointerException naming its resource. Otherwise bind returns a binding with all views set.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import cz.pelvalin.mobile.view.CenterTitleToolbar;
import cz.pelvalin.mobile.view.TopBannerView;
import cz.pelvalin.mobile.view.state.StateLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telsator.DeliveryConstants;

public final class TopBannerListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TopBannerView bannerView;

  public final TextView titleText;

  public final EpoxyRecyclerView recyclerView;

  public final StateLayout stateLayout;

  public final CenterTitleToolbar toolbar;

  private TopBannerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopBannerView bannerView, @NonNull TextView titleText,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull StateLayout stateLayout,
      @NonNull CenterTitleToolbar toolbar) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBannerListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that after a break it still names the view that was not
    // found, and the later lookups are skipped.
    missingId: {
      id = DeliveryConstants.topBanner;
      TopBannerView bannerView = (TopBannerView) ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = DeliveryConstants.bannerTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DeliveryConstants.bannerList;
      // The result is cast to EpoxyRecyclerView, so the layout must declare that class or a
      // subclass at this ID, or the cast throws ClassCastException.
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = DeliveryConstants.bannerStateLayout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = DeliveryConstants.toolbar;
      CenterTitleToolbar toolbar = (CenterTitleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is the last step, after every child lookup has
      // succeeded.
      return new TopBannerListBinding((ConstraintLayout) rootView, bannerView, titleText,
          recyclerView, stateLayout, toolbar);
    }
    // getResourceName supplies the full name of the ID that failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
