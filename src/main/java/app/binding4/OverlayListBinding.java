/*
 * Binds a LinearLayout screen that pairs a detail bottom overlay with a non-pooling recycler view,
 * a state layout and a toolbar. bind tries the four ids from bottomOverlay to toolbar. When all
 * exist it returns a full binding; otherwise it throws with the resource name of the first missing
 * one.
 */
package app.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.ViewResourceIds;

import cz.pelvalin.mobile.recyclerview.NonPoolEpoxyRecyclerView;
import cz.pelvalin.mobile.rossmann.products.detail.presentation.DetailBottomOverlayView;
import cz.pelvalin.mobile.view.CenterTitleToolbar;
import cz.pelvalin.mobile.view.state.StateLayout;

public final class OverlayListBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * Filled from the bottomOverlay id and, like the other fields, set only by the private
     * constructor that bind calls.
     */
    public final DetailBottomOverlayView bottomOverlay;

    public final NonPoolEpoxyRecyclerView recyclerView;

    public final StateLayout stateLayout;

    public final CenterTitleToolbar toolbar;

    private OverlayListBinding(LinearLayout root, DetailBottomOverlayView bottomOverlay,
            NonPoolEpoxyRecyclerView recyclerView, StateLayout stateLayout,
            CenterTitleToolbar toolbar) {
        this.root = root;
        this.bottomOverlay = bottomOverlay;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static OverlayListBinding bind(View rootView) {
        int id;
        // The recycler and state layout here use overlay-specific ids, while the toolbar shares
        // the general toolbar id. A layout must define all four ids for bind to succeed.
        missingId: {
            id = ViewResourceIds.bottomOverlay;
            DetailBottomOverlayView bottomOverlay = ViewBindings.findChildViewById(rootView, id);
            if (bottomOverlay == null) {
                break missingId;
            }

            id = ViewResourceIds.overlayRecyclerView;
            NonPoolEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewResourceIds.overlayStateLayout;
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = ViewResourceIds.toolbar;
            CenterTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new OverlayListBinding((LinearLayout) rootView, bottomOverlay, recyclerView, stateLayout, toolbar);
        }
        // getResourceName turns the int kept in id into a readable package:type/entry string for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
