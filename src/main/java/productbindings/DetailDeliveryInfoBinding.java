/*
 * Keeps the icon and text views of the delivery_info layout. inflate inflates it and hands the
 * result to bind, which casts it to LinearLayout and builds the binding by looking up each view
 * once.
 */
package productbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

/** Binding of layout/delivery_info. */
public final class DetailDeliveryInfoBinding implements ViewBinding {
    private final LinearLayout root;
    public final ImageView imageIcon;
    public final AppCompatTextView text;

    private DetailDeliveryInfoBinding(LinearLayout root) {
        this.root = root;
        imageIcon = ViewBindings.findChildViewById(root, R.id.imageIcon);
        text = ViewBindings.findChildViewById(root, R.id.text);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Throws ClassCastException when the given view is not a LinearLayout; no other check is made
     * on it.
     */
    public static DetailDeliveryInfoBinding bind(View root) {
        return new DetailDeliveryInfoBinding((LinearLayout) root);
    }

    public static DetailDeliveryInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.delivery_info, parent, attachToParent));
    }
}
