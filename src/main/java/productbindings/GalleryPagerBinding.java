/*
 * Collects the views of fragment_product_gallery: a toolbar, a ViewPager2 pager and a
 * PageIndicator under a LinearLayout root. inflate inflates the layout and passes it to bind,
 * whose cast supplies the root to the constructor that finds the three views.
 */
package productbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import cz.pelvalin.flow.rossmann.ui.components.carousel.PageIndicator;
import cz.pelvalin.mobile.rossmann.R;

/** Binding of layout/fragment_product_gallery. */
public final class GalleryPagerBinding implements ViewBinding {
    private final LinearLayout root;
    public final Toolbar toolbar;
    public final ViewPager2 pager;
    public final PageIndicator pageIndicator;

    private GalleryPagerBinding(LinearLayout root) {
        this.root = root;
        // The three fields have fixed view types; a layout view of another class under one of
        // these ids makes the assignment throw ClassCastException.
        toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        pager = ViewBindings.findChildViewById(root, R.id.pager);
        pageIndicator = ViewBindings.findChildViewById(root, R.id.pageIndicator);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static GalleryPagerBinding bind(View root) {
        return new GalleryPagerBinding((LinearLayout) root);
    }

    public static GalleryPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_product_gallery, parent, attachToParent));
    }
}
