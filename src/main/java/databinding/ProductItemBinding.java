/*
 * Binds layout product_item, a LinearLayout row with a title text and a toggle image; inflate
 * creates the row and passes it to bind, which casts the root and lets the constructor find both
 * children by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

/** Binding of layout/product_item. */
public final class ProductItemBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView title;
    public final ImageView toggle;

    private ProductItemBinding(LinearLayout root) {
        this.root = root;
        title = ViewBindings.findChildViewById(root, R.id.title);
        toggle = ViewBindings.findChildViewById(root, R.id.toggle);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ProductItemBinding bind(View root) {
        return new ProductItemBinding((LinearLayout) root);
    }

    public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind gets the row rather than parent; attachToParent
        // true with a null parent fails in addView.
        View root = inflater.inflate(R.layout.product_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
