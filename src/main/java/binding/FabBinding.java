/*
 * Binds a layout with a floating action button and a plain view kept as badge. inflate attaches
 * the layout under a required parent and binds from there. bind throws naming whichever of
 * fabDivider or fab is absent first.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

public final class FabBinding implements ViewBinding {
    private final View rootView;

    /**
     * Found through ViewIds.fabDivider and typed as plain View, so any view class with that ID is
     * accepted.
     */
    public final View badge;

    public final FloatingActionButton fab;

    private FabBinding(View rootView, View badge, FloatingActionButton fab) {
        this.rootView = rootView;
        this.badge = badge;
        this.fab = fab;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FabBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if(parent == null)
            throw new NullPointerException("parent");

        // Attaching to parent here means getRoot later returns parent.
        inflater.inflate(LayoutIds.fab, parent);
        return bind(parent);
    }

    public static FabBinding bind(View rootView) {
        // fabDivider is checked before fab, so when both are missing the message names fabDivider.
        int id;
        id = ViewIds.fabDivider;
        View badge = ViewBindings.findChildViewById(rootView, id);
        if(badge != null) {
            id = ViewIds.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if(fab != null) {
                return new FabBinding(rootView, badge, fab);
            }

        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
