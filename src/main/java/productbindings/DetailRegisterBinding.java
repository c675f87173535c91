/*
 * Binds the register_item layout, a FrameLayout with one text view. inflate inflates it, bind
 * casts the root, and the constructor finds textInfo among its descendants.
 */
package productbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

/** Binding of layout/register_item. */
public final class DetailRegisterBinding implements ViewBinding {
    private final FrameLayout root;
    public final TextView textInfo;

    private DetailRegisterBinding(FrameLayout root) {
        this.root = root;
        // If no descendant has the id textInfo, findChildViewById returns null, and so the field
        // is null.
        textInfo = ViewBindings.findChildViewById(root, R.id.textInfo);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static DetailRegisterBinding bind(View root) {
        return new DetailRegisterBinding((FrameLayout) root);
    }

    public static DetailRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.register_item, parent, attachToParent));
    }
}
