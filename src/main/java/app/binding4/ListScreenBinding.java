/*
 * Binds a LinearLayout list screen with a non-pooling recycler view, a state layout and a toolbar.
 * bind searches for the three ids in order and records the id being searched before every lookup.
 * It either returns a binding with all fields set or throws.
 */
package app.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.ViewResourceIds;

import cz.pelvalin.mobile.recyclerview.NonPoolEpoxyRecyclerView;
import cz.pelvalin.mobile.view.CenterTitleToolbar;
import cz.pelvalin.mobile.view.state.StateLayout;

public final class ListScreenBinding implements ViewBinding {
    /**
     * Kept as the LinearLayout cast from the view handed to bind, and getRoot returns it
     * unchanged.
     */
    private final LinearLayout root;

    public final NonPoolEpoxyRecyclerView recyclerView;

    public final StateLayout stateLayout;

    public final CenterTitleToolbar toolbar;

    private ListScreenBinding(LinearLayout root, NonPoolEpoxyRecyclerView recyclerView,
            StateLayout stateLayout, CenterTitleToolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ListScreenBinding bind(View rootView) {
        int id;
        missingId: {
            // If this first lookup fails, id still equals recyclerView when control reaches the
            // throw below. The message then names recyclerView, and the other two ids go
            // unchecked.
            id = ViewResourceIds.recyclerView;
            NonPoolEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewResourceIds.stateLayout;
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = ViewResourceIds.toolbar;
            CenterTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ListScreenBinding((LinearLayout) rootView, recyclerView, stateLayout, toolbar);
        }
        // Runs only after a break, because a successful bind returns from inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
