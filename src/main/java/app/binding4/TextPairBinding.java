/*
 * Binds a LinearLayout root to a header TextView and a subtitle TextView, both found by id. bind
 * returns a full binding or throws naming the first id not found.
 */
package app.binding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.ViewResourceIds;

public final class TextPairBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView titleView;

    public final TextView subtitleView;

    private TextPairBinding(LinearLayout root, TextView titleView, TextView subtitleView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static TextPairBinding bind(View rootView) {
        int id;
        missingId: {
            // headerText goes into titleView, and a missing header stops bind before subtitleView
            // is searched.
            id = ViewResourceIds.headerText;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewResourceIds.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // Both views exist by this point, and the root is cast to LinearLayout only now.
            return new TextPairBinding((LinearLayout) rootView, titleView, subtitleView);
        }
        // Only a break reaches here, with id still holding whichever of the two lookups failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
