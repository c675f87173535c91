/*
 * Holds the views of one category row. bind casts the given root to LinearLayout and looks up the
 * image and both labels once by id; inflate inflates the layout into the parent and binds the
 * result.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.view.SimpleImageLoadingView;

/** Binding of layout/category_item. */
public final class CategoryItemBinding implements ViewBinding {
    private final LinearLayout root;
    public final SimpleImageLoadingView image;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;

    private CategoryItemBinding(LinearLayout root) {
        this.root = root;
        // findChildViewById returns null when the id is absent, so each field is null if the
        // layout lacks that view.
        image = ViewBindings.findChildViewById(root, R.id.image);
        primaryLabel = ViewBindings.findChildViewById(root, R.id.primaryLabel);
        secondaryLabel = ViewBindings.findChildViewById(root, R.id.secondaryLabel);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static CategoryItemBinding bind(View root) {
        return new CategoryItemBinding((LinearLayout) root);
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.category_item, parent, attachToParent));
    }
}
