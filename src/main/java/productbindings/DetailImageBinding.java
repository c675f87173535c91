/*
 * Wraps the detail_image layout, whose FrameLayout root holds one SimpleImageLoadingView. inflate
 * inflates the layout and calls bind, bind casts the root, and the constructor finds the image
 * view.
 */
package productbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.view.SimpleImageLoadingView;

/** Binding of layout/detail_image. */
public final class DetailImageBinding implements ViewBinding {
    private final FrameLayout root;
    public final SimpleImageLoadingView imageProduct;

    private DetailImageBinding(FrameLayout root) {
        this.root = root;
        // The lookup skips the root itself and returns null if imageProduct is missing, which
        // leaves the field null.
        imageProduct = ViewBindings.findChildViewById(root, R.id.imageProduct);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static DetailImageBinding bind(View root) {
        return new DetailImageBinding((FrameLayout) root);
    }

    public static DetailImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.detail_image, parent, attachToParent));
    }
}
