/*
 * Wraps a row's root LinearLayout and finds its five text views once, in the constructor that bind
 * calls. Each field keeps what ViewBindings.findChildViewById returns, which is null when the row
 * has no view with that id. The cast in bind throws ClassCastException for any other root type.
 */
package storebinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

/** Binding of layout/detail_text_layout: one row of the store and pick-up point list. */
public final class DetailTextLayoutBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView title;
    public final TextView address;
    public final TextView availableLabel;
    public final TextView unavailableLabel;
    public final TextView distance;

    private DetailTextLayoutBinding(LinearLayout root) {
        this.root = root;
        title = ViewBindings.findChildViewById(root, R.id.title);
        address = ViewBindings.findChildViewById(root, R.id.address);
        availableLabel = ViewBindings.findChildViewById(root, R.id.availableLabel);
        unavailableLabel = ViewBindings.findChildViewById(root, R.id.unavailableLabel);
        distance = ViewBindings.findChildViewById(root, R.id.distance);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DetailTextLayoutBinding bind(View root) {
        return new DetailTextLayoutBinding((LinearLayout) root);
    }
}
