/*
 * Binds a LinearLayout list screen that adds a material action button to a recycler view, a state
 * layout and a toolbar. bind looks up the four ids in order, from recyclerView to toolbar, and
 * stops at the first absent one. The private constructor is called only from bind after every null
 * check passes, so a binding never has a null field.
 */
package app.binding4;

import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.ViewResourceIds;

import cz.pelvalin.mobile.view.CenterTitleToolbar;
import cz.pelvalin.mobile.view.state.StateLayout;

public final class ListWithButtonBinding implements ViewBinding {
    private final LinearLayout root;

    public final EpoxyRecyclerView recyclerView;

    public final StateLayout stateLayout;

    public final MaterialButton button;

    public final CenterTitleToolbar toolbar;

    private ListWithButtonBinding(LinearLayout root, EpoxyRecyclerView recyclerView,
            StateLayout stateLayout, MaterialButton button, CenterTitleToolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.button = button;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ListWithButtonBinding bind(View rootView) {
        int id;
        missingId: {
            // The lookup order decides which id the error names. With both actionButton and
            // toolbar missing, only actionButton is reported because the search stops there.
            id = ViewResourceIds.recyclerView;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewResourceIds.stateLayout;
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = ViewResourceIds.actionButton;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ViewResourceIds.toolbar;
            CenterTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The LinearLayout cast happens here, after all four lookups, so a wrong root type is
            // detected only once every child has been found.
            return new ListWithButtonBinding((LinearLayout) rootView, recyclerView, stateLayout, button, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
