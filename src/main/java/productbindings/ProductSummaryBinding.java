/*
 * Looks up the eight views of a product card in an existing root view: an image, a basket
 * indicator and count, two price texts, two stickers and a title. It has no inflate, so the caller
 * inflates or reuses the view and passes it to bind, which takes any View without a cast.
 */
package productbindings;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.view.SimpleImageLoadingView;
import cz.pelvalin.rossmann.catalog.ui.sticker.StickerView;

/** Binding of layout/product_summary: a product card of a shelf. */
public final class ProductSummaryBinding implements ViewBinding {
    private final View root;
    public final SimpleImageLoadingView image;
    public final View basketIndicator;
    public final TextView basketCount;
    public final TextView priceMin;
    public final TextView priceMax;
    public final StickerView sticker1;
    public final StickerView sticker2;
    public final TextView title;

    private ProductSummaryBinding(View root) {
        this.root = root;
        // Each lookup searches only below the root and yields null for an absent id; for example,
        // a layout without the stickers leaves those two fields null.
        image = ViewBindings.findChildViewById(root, R.id.image);
        basketIndicator = ViewBindings.findChildViewById(root, R.id.basketIndicator);
        basketCount = ViewBindings.findChildViewById(root, R.id.basketCount);
        priceMin = ViewBindings.findChildViewById(root, R.id.priceMin);
        priceMax = ViewBindings.findChildViewById(root, R.id.priceMax);
        sticker1 = ViewBindings.findChildViewById(root, R.id.sticker1);
        sticker2 = ViewBindings.findChildViewById(root, R.id.sticker2);
        title = ViewBindings.findChildViewById(root, R.id.title);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ProductSummaryBinding bind(View root) {
        return new ProductSummaryBinding(root);
    }
}
