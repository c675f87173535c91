package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.recyclerview.NonPoolEpoxyRecyclerView;
import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.rossmann.views.CouponsHeaderView;

/**
 * Binding for the coupon list layout. Two of its fields are nested bindings for included layouts
 * rather than plain views.
 */
public final class CouponsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RootLinearLayoutBinding infoBlockEmpty;

  @NonNull
  public final ContainerLinearLayoutBinding infoBlockMore;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final cz.pelvalin.mobile.rossmann.views.CouponsHeaderView couponsHeader;

  @NonNull
  public final AppCompatTextView vEmptyView;

  @NonNull
  public final NonPoolEpoxyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private CouponsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RootLinearLayoutBinding infoBlockEmpty,
      @NonNull ContainerLinearLayoutBinding infoBlockMore, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull CouponsHeaderView couponsHeader,
      @NonNull AppCompatTextView vEmptyView, @NonNull NonPoolEpoxyRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.infoBlockEmpty = infoBlockEmpty;
    this.infoBlockMore = infoBlockMore;
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.couponsHeader = couponsHeader;
    this.vEmptyView = vEmptyView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.infoBlockEmpty;
      View infoBlockEmpty = ViewBindings.findChildViewById(rootView, id);
      if (infoBlockEmpty == null) {
        break missingId;
      }
      // The included view is handed to its own binding class. Any exception from that nested bind
      // propagates from here unchanged, before later ids are tried.
      RootLinearLayoutBinding _infoBlockEmpty = RootLinearLayoutBinding.bind(infoBlockEmpty);

      id = R.id.infoBlockMore;
      View infoBlockMore = ViewBindings.findChildViewById(rootView, id);
      if (infoBlockMore == null) {
        break missingId;
      }
      // Same rule as infoBlockEmpty: the nested bind runs only after the included view itself was
      // found.
      ContainerLinearLayoutBinding _infoBlockMore = ContainerLinearLayoutBinding.bind(infoBlockMore);

      id = R.id.vAppBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // coordinator is the root itself, not a child lookup, so it needs no null check and id is
      // left unchanged. coordinator and getRoot() return the same object. This cast throws
      // ClassCastException for a non-CoordinatorLayout root before the remaining lookups run.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.vCouponsHeader;
      CouponsHeaderView couponsHeader = (CouponsHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (couponsHeader == null) {
        break missingId;
      }

      id = R.id.vEmptyView;
      AppCompatTextView vEmptyView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vEmptyView == null) {
        break missingId;
      }

      id = R.id.vRecyclerView;
      NonPoolEpoxyRecyclerView recyclerView = (NonPoolEpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new CouponsListBinding((CoordinatorLayout) rootView, _infoBlockEmpty, _infoBlockMore,
          appBarLayout, coordinator, couponsHeader, vEmptyView, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
