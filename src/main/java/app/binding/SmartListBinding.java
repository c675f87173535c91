package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.view.SmartListWrapperView;

/**
 * Binding for a list layout with an empty-state text, a RecyclerView, a wrapper view and a
 * swipe-refresh container, all required.
 */
public final class SmartListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartListWrapperView smartList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private SmartListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView emptyView,
      @NonNull RecyclerView recyclerView, @NonNull SmartListWrapperView smartList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.smartList = smartList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vEmptyView;
      AppCompatTextView emptyView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.vRecyclerView;
      // The cast is only to RecyclerView, so any subclass used in the layout is accepted.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vSmartList;
      SmartListWrapperView smartList = (SmartListWrapperView) ViewBindings.findChildViewById(rootView, id);
      if (smartList == null) {
        break missingId;
      }

      id = R.id.vSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Any other root type throws ClassCastException here after
      // all four children were found.
      return new SmartListBinding((LinearLayout) rootView, emptyView, recyclerView, smartList,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
