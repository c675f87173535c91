/*
 * Wraps a store row that is already inflated: bind casts the root to LinearLayout, and the
 * constructor looks up the address, city, open state, open hours and distance texts by id.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

/** Binding of layout/item_storelist_store: a store's row in the list. */
public final class ItemStorelistStoreBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView textAddress;
    public final TextView textCity;
    public final TextView textOpen;
    public final TextView textOpenHours;
    public final TextView textDistance;

    private ItemStorelistStoreBinding(LinearLayout root) {
        this.root = root;
        // Each lookup is kept as returned, so a text absent from the row leaves its field null;
        // bind fails only when the root is not a LinearLayout.
        textAddress = ViewBindings.findChildViewById(root, R.id.textAddress);
        textCity = ViewBindings.findChildViewById(root, R.id.textCity);
        textOpen = ViewBindings.findChildViewById(root, R.id.textOpen);
        textOpenHours = ViewBindings.findChildViewById(root, R.id.textOpenHours);
        textDistance = ViewBindings.findChildViewById(root, R.id.textDistance);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemStorelistStoreBinding bind(View root) {
        return new ItemStorelistStoreBinding((LinearLayout) root);
    }
}
