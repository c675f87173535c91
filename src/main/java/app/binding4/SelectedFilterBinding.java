/*
 * Wraps an inflated selected-filter row and looks up its title, note and clear views once by id.
 * clear is typed as a plain View, so a view of any kind with that id fits.
 */
package app.binding4;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;


/** Binding of layout/selected_filter. */
public final class SelectedFilterBinding implements ViewBinding {
    private final View root;
    public final TextView title;
    public final TextView note;
    public final View clear;

    private SelectedFilterBinding(View root) {
        this.root = root;
        title = ViewBindings.findChildViewById(root, R.id.title);
        note = ViewBindings.findChildViewById(root, R.id.note);
        clear = ViewBindings.findChildViewById(root, R.id.clear);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SelectedFilterBinding bind(View root) {
        return new SelectedFilterBinding(root);
    }
}
