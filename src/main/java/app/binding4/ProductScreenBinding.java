/*
 * Binds the product screen, a ConstraintLayout root with twenty child views: buttons, a banner, a
 * carousel, nested layouts, a counter, delivery info, text views, dividers, a filter button, a
 * scroll view, a state layout, a toolbar, and a video player with its wrapper. bind looks up the
 * twenty ids one after another, stops at the first one absent and throws with its resource name.
 * Only when all are found does it cast the root and call the private constructor. The constructor
 * copies each argument into a public final field by position, and several fields carry names other
 * than their ids.
 */
package app.binding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.epoxy.Carousel;
import com.google.android.material.button.MaterialButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import cz.pelvalin.mobile.rossmann.products.preview.presentation.PreviewItemCounterView;
import cz.pelvalin.mobile.view.ActionBannerView;
import cz.pelvalin.mobile.view.CenterTitleToolbar;
import cz.pelvalin.mobile.view.DeliveryInfoView;
import cz.pelvalin.mobile.view.filter.FilterFab;
import cz.pelvalin.mobile.view.state.StateLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.ViewResourceIds;

public final class ProductScreenBinding implements ViewBinding {
    /**
     * The same view as passed to bind, after the ConstraintLayout cast.
     */
    private final ConstraintLayout root;

    /**
     * Filled from the primaryButton lookup, so the field name differs from the id.
     */
    public final MaterialButton aboutProduct;

    public final ActionBannerView banner;

    public final Carousel carousel;

    /**
     * Filled from contentLayout, a child ConstraintLayout that is separate from root.
     */
    public final ConstraintLayout container;

    /**
     * Filled from the secondaryLayout id.
     */
    public final ConstraintLayout controls;

    public final PreviewItemCounterView counter;

    public final DeliveryInfoView deliveryInfo;

    public final TextView description;

    /**
     * Receives firstDivider, while dividerTop receives secondDivider, because the constructor
     * assigns by argument position.
     */
    public final View dividerBottom;

    public final View dividerTop;

    public final FilterFab filters;

    public final LinearLayout optionsLayout;

    public final NestedScrollView scrollView;

    /**
     * Filled from productStateLayout, an id separate from the stateLayout id used by the list
     * screens.
     */
    public final StateLayout statePreview;

    /**
     * Holds the view found by priceView, not by subtitleView; the subtitleView lookup fills title
     * instead.
     */
    public final TextView subtitle;

    public final TextView title;

    public final CenterTitleToolbar toolbar;

    /**
     * Filled from the secondaryButton id.
     */
    public final MaterialButton variants;

    public final YouTubePlayerView youtubePlayerView;

    /**
     * Filled from videoContainer, while youtubePlayerView comes from videoPlayer. Both ids are
     * required for bind to succeed.
     */
    public final FrameLayout youtubePlayerWrapper;

    /**
     * Parameter names follow the ids and field names follow the screen, and the assignments below
     * pair them strictly by position. Reordering the parameters without reordering the call in
     * bind would move views into other fields.
     */
    private ProductScreenBinding(ConstraintLayout root, MaterialButton primaryButton,
            ActionBannerView bannerView, Carousel carousel, ConstraintLayout contentLayout,
            ConstraintLayout secondaryLayout, PreviewItemCounterView counterView,
            DeliveryInfoView deliveryInfoView, TextView titleView, View firstDivider,
            View secondDivider, FilterFab filterButton, LinearLayout optionsLayout,
            NestedScrollView scrollView, StateLayout stateLayout, TextView priceView,
            TextView subtitleView, CenterTitleToolbar toolbar, MaterialButton secondaryButton,
            YouTubePlayerView videoPlayer, FrameLayout videoContainer) {
        this.root = root;
        this.aboutProduct = primaryButton;
        this.banner = bannerView;
        this.carousel = carousel;
        this.container = contentLayout;
        this.controls = secondaryLayout;
        this.counter = counterView;
        this.deliveryInfo = deliveryInfoView;
        this.description = titleView;
        this.dividerBottom = firstDivider;
        this.dividerTop = secondDivider;
        this.filters = filterButton;
        this.optionsLayout = optionsLayout;
        this.scrollView = scrollView;
        this.statePreview = stateLayout;
        this.subtitle = priceView;
        this.title = subtitleView;
        this.toolbar = toolbar;
        this.variants = secondaryButton;
        this.youtubePlayerView = videoPlayer;
        this.youtubePlayerWrapper = videoContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ProductScreenBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so after a break id names exactly the view that was
        // absent. For example, a missing carousel leaves id at carousel and skips the seventeen
        // lookups after it.
        missingId: {
            id = ViewResourceIds.primaryButton;
            // The generic lookup result is cast to the declared local type at this assignment. A
            // view of another type under this id therefore fails with ClassCastException here
            // rather than with the missing-view message.
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewResourceIds.bannerView;
            ActionBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = ViewResourceIds.carousel;
            Carousel carousel = ViewBindings.findChildViewById(rootView, id);
            if (carousel == null) {
                break missingId;
            }

            id = ViewResourceIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewResourceIds.secondaryLayout;
            ConstraintLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLayout == null) {
                break missingId;
            }

            // Field names do not always match IDs. This one, titleText, filterFab and
            // productStateLayout are bound to counter, description, filters and
            // statePreview.
            id = ViewResourceIds.previewCounterView;
            PreviewItemCounterView counterView = ViewBindings.findChildViewById(rootView, id);
            if (counterView == null) {
                break missingId;
            }

            id = ViewResourceIds.deliveryInfoView;
            DeliveryInfoView deliveryInfoView = ViewBindings.findChildViewById(rootView, id);
            if (deliveryInfoView == null) {
                break missingId;
            }

            id = ViewResourceIds.titleText;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewResourceIds.firstDivider;
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingId;
            }

            id = ViewResourceIds.secondDivider;
            View secondDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingId;
            }

            id = ViewResourceIds.filterFab;
            FilterFab filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }

            id = ViewResourceIds.optionsLayout;
            LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }

            id = ViewResourceIds.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewResourceIds.productStateLayout;
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            // priceView and subtitleView are both TextViews, so swapping them in the constructor
            // call would compile and quietly exchange what subtitle and title hold.
            id = ViewResourceIds.priceView;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = ViewResourceIds.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewResourceIds.toolbar;
            CenterTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewResourceIds.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // The video player and its container come last, so a layout lacking them fails only
            // after all earlier ids have been found.
            id = ViewResourceIds.videoPlayer;
            YouTubePlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = ViewResourceIds.videoContainer;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            // The cast happens only here, after all twenty lookups, and the argument order must
            // match the constructor's parameter list.
            return new ProductScreenBinding((ConstraintLayout) rootView, primaryButton, bannerView, carousel, contentLayout, secondaryLayout, counterView, deliveryInfoView, titleView, firstDivider, secondDivider, filterButton, optionsLayout, scrollView, stateLayout, priceView, subtitleView, toolbar, secondaryButton, videoPlayer, videoContainer);
        }
        // getResourceName maps the saved int id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
