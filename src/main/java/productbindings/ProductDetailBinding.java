/*
 * Binds fragment_product_detail: a FrameLayout root holding a CenterTitleToolbar, a StateLayout,
 * an Epoxy recycler view and a bottom overlay. inflate inflates the layout and passes it to bind,
 * which casts the root; the private constructor then looks up the four views once and keeps them
 * in final fields.
 */
package productbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.recyclerview.NonPoolEpoxyRecyclerView;
import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.rossmann.products.detail.presentation.DetailBottomOverlayView;
import cz.pelvalin.mobile.view.CenterTitleToolbar;
import cz.pelvalin.mobile.view.state.StateLayout;

/** Binding of layout/fragment_product_detail. */
public final class ProductDetailBinding implements ViewBinding {
    private final FrameLayout root;
    public final CenterTitleToolbar toolbar;
    public final StateLayout stateDetail;
    public final NonPoolEpoxyRecyclerView epoxyContent;
    public final DetailBottomOverlayView bottomOverlay;

    private ProductDetailBinding(FrameLayout root) {
        this.root = root;
        toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        // stateDetail and epoxyContent each get their own lookup from the root, so each is found
        // wherever it sits below the root, nested or not.
        stateDetail = ViewBindings.findChildViewById(root, R.id.stateDetail);
        epoxyContent = ViewBindings.findChildViewById(root, R.id.epoxyContent);
        bottomOverlay = ViewBindings.findChildViewById(root, R.id.bottomOverlay);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ProductDetailBinding bind(View root) {
        return new ProductDetailBinding((FrameLayout) root);
    }

    public static ProductDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_product_detail, parent, attachToParent));
    }
}
