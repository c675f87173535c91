/*
 * Wraps product_item_card, whose root is a ComposeView with no child views bound. inflate inflates
 * the layout and bind casts it, so the binding only hands back that root.
 */
package productbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

/** Binding of layout/product_item_card. */
public final class ProductItemBinding implements ViewBinding {
    private final ComposeView root;


    private ProductItemBinding(ComposeView root) {
        this.root = root;

    }

    @Override
    public ComposeView getRoot() {
        return root;
    }

    public static ProductItemBinding bind(View root) {
        // Any view that is not a ComposeView makes this cast throw ClassCastException.
        return new ProductItemBinding((ComposeView) root);
    }

    public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.product_item_card, parent, attachToParent));
    }
}
