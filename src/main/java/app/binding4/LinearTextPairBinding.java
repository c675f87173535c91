/*
 * Binds a LinearLayout root to two TextView children, a label and a subtitle, which bind looks up
 * by id. The result is either a complete binding or an exception naming the first id not found.
 */
package app.binding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.ViewResourceIds;

public final class LinearTextPairBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView titleView;

    public final TextView subtitleView;

    private LinearTextPairBinding(LinearLayout root, TextView titleView, TextView subtitleView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LinearTextPairBinding bind(View rootView) {
        int id;
        // labelText is tried before subtitleView, so with both missing only labelText appears in
        // the message and the subtitle lookup is skipped.
        missingId: {
            id = ViewResourceIds.labelText;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewResourceIds.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // The root cast comes last, after both lookups have succeeded.
            return new LinearTextPairBinding((LinearLayout) rootView, titleView, subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
