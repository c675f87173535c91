/*
 * Collects the views of common_price_layout: a common price group and a discount price group, each
 * a container with title, price and unit texts, plus a hint text. inflate inflates the layout and
 * passes it to bind, which casts the root to LinearLayout; the constructor then finds all nine
 * views once.
 */
package productbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

/** Binding of layout/common_price_layout. */
public final class DetailPriceBinding implements ViewBinding {
    private final LinearLayout root;
    public final LinearLayout containerCommonPrice;
    public final TextView textCommonPriceTitle;
    public final TextView textCommonPrice;
    public final TextView textCommonPriceUnit;
    public final LinearLayout containerDiscountPrice;
    public final TextView textDiscountPriceTitle;
    public final TextView textDiscountPrice;
    public final TextView textDiscountPriceUnit;
    public final TextView textHint;

    private DetailPriceBinding(LinearLayout root) {
        this.root = root;
        // Each lookup searches the root's descendants and yields null when the id is absent, which
        // then leaves that field null.
        containerCommonPrice = ViewBindings.findChildViewById(root, R.id.containerCommonPrice);
        textCommonPriceTitle = ViewBindings.findChildViewById(root, R.id.textCommonPriceTitle);
        textCommonPrice = ViewBindings.findChildViewById(root, R.id.textCommonPrice);
        textCommonPriceUnit = ViewBindings.findChildViewById(root, R.id.textCommonPriceUnit);
        // The discount group has the same four view types as the common group: a LinearLayout
        // container and title, price and unit texts.
        containerDiscountPrice = ViewBindings.findChildViewById(root, R.id.containerDiscountPrice);
        textDiscountPriceTitle = ViewBindings.findChildViewById(root, R.id.textDiscountPriceTitle);
        textDiscountPrice = ViewBindings.findChildViewById(root, R.id.textDiscountPrice);
        textDiscountPriceUnit = ViewBindings.findChildViewById(root, R.id.textDiscountPriceUnit);
        textHint = ViewBindings.findChildViewById(root, R.id.textHint);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DetailPriceBinding bind(View root) {
        return new DetailPriceBinding((LinearLayout) root);
    }

    public static DetailPriceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.common_price_layout, parent, attachToParent));
    }
}
