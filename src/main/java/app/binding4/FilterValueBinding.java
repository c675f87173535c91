/*
 * Holds the views of one filter value row, each looked up once by id when bind wraps an inflated
 * root. There is no inflate here, so the caller inflates the layout itself.
 */
package app.binding4;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;
import android.widget.ImageView;

/** Binding of layout/filter_value. */
public final class FilterValueBinding implements ViewBinding {
    private final View root;
    public final TextView title;
    public final ImageView checkmark;
    public final ImageView icon;
    public final TextView note;

    private FilterValueBinding(View root) {
        this.root = root;
        // Any id missing from the layout leaves its field null.
        title = ViewBindings.findChildViewById(root, R.id.title);
        checkmark = ViewBindings.findChildViewById(root, R.id.checkmark);
        icon = ViewBindings.findChildViewById(root, R.id.icon);
        note = ViewBindings.findChildViewById(root, R.id.note);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FilterValueBinding bind(View root) {
        return new FilterValueBinding(root);
    }
}
