/*
 * Binds the yoga video detail layout. bind() looks up six required views under a CoordinatorLayout
 * root in a fixed order and, only when all are present, passes them to the private constructor,
 * which stores them in final fields that callers read directly. getRoot() returns that root for
 * the screen to display. The first view found missing stops the lookups and becomes a
 * NullPointerException that names its id.
 */
package cz.pelvalin.mobile.rossmann.club.yoga.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import cz.pelvalin.mobile.rossmann.club.yoga.R;
import cz.pelvalin.mobile.view.CenterTitleToolbar;
import cz.pelvalin.mobile.view.state.StateLayout;

public final class FragmentYogaVideoDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final EpoxyRecyclerView epoxyContent;

  @NonNull
  public final StateLayout stateDetail;

  @NonNull
  public final CenterTitleToolbar toolbar;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private FragmentYogaVideoDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull EpoxyRecyclerView epoxyContent,
      @NonNull StateLayout stateDetail, @NonNull CenterTitleToolbar toolbar, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.epoxyContent = epoxyContent;
    this.stateDetail = stateDetail;
    this.toolbar = toolbar;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYogaVideoDetailBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it identifies exactly the view that
    // was not found.
    int id;
    // The labelled block lets each failed lookup leave with one break, jumping past the
    // constructor call straight to the error path.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.epoxyContent;
      EpoxyRecyclerView epoxyContent = ViewBindings.findChildViewById(rootView, id);
      if (epoxyContent == null) {
        break missingId;
      }

      id = R.id.stateDetail;
      StateLayout stateDetail = ViewBindings.findChildViewById(rootView, id);
      if (stateDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CenterTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; a root of another type throws ClassCastException
      // even if all six children were found.
      return new FragmentYogaVideoDetailBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar, epoxyContent,
          stateDetail, toolbar, youtubePlayerView);
    }
    // Reached only through a break. For example, with the toolbar absent, id equals R.id.toolbar
    // here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
