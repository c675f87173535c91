/*
 * Binds a ConstraintLayout screen holding a delivery info view, a filter floating button, a
 * recycler view, a state layout and a toolbar. bind finds the five children by id in a fixed order
 * and casts the root only after that. It therefore either returns a complete binding or throws an
 * exception, and never hands back a partly filled one.
 */
package app.binding4;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.ViewResourceIds;

import cz.pelvalin.mobile.view.CenterTitleToolbar;
import cz.pelvalin.mobile.view.DeliveryInfoView;
import cz.pelvalin.mobile.view.filter.FilterFab;
import cz.pelvalin.mobile.view.state.StateLayout;

public final class FilterListBinding implements ViewBinding {
    /**
     * The same view passed to bind, kept after the cast to ConstraintLayout and returned by
     * getRoot.
     */
    private final ConstraintLayout root;

    public final DeliveryInfoView deliveryInfoView;

    public final FilterFab filterButton;

    public final EpoxyRecyclerView recyclerView;

    public final StateLayout stateLayout;

    public final CenterTitleToolbar toolbar;

    private FilterListBinding(ConstraintLayout root, DeliveryInfoView deliveryInfoView,
            FilterFab filterButton, EpoxyRecyclerView recyclerView, StateLayout stateLayout,
            CenterTitleToolbar toolbar) {
        this.root = root;
        this.deliveryInfoView = deliveryInfoView;
        this.filterButton = filterButton;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FilterListBinding bind(View rootView) {
        int id;
        // Each break leaves the block with id set to the lookup that failed. The code after the
        // block turns that id into its full resource name (package, type and entry) for the
        // exception message.
        missingId: {
            id = ViewResourceIds.deliveryInfoView;
            DeliveryInfoView deliveryInfoView = ViewBindings.findChildViewById(rootView, id);
            if (deliveryInfoView == null) {
                break missingId;
            }

            id = ViewResourceIds.filterFab;
            FilterFab filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }

            id = ViewResourceIds.filterRecyclerView;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewResourceIds.filterStateLayout;
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = ViewResourceIds.toolbar;
            CenterTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast runs only once every lookup has succeeded, so a root of another type fails
            // with ClassCastException rather than with the missing-view message.
            return new FilterListBinding((ConstraintLayout) rootView, deliveryInfoView, filterButton, recyclerView, stateLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
