/*
 * Binds the image_carousel layout, a LinearLayout root containing an Epoxy Carousel and a
 * PageIndicator. The private constructor finds both once, after inflate or bind supplies the root.
 */
package productbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.Carousel;
import cz.pelvalin.flow.rossmann.ui.components.carousel.PageIndicator;
import cz.pelvalin.mobile.rossmann.R;

/** Binding of layout/image_carousel. */
public final class DetailImageCarouselBinding implements ViewBinding {
    private final LinearLayout root;
    public final Carousel carousel;
    public final PageIndicator pageIndicator;

    private DetailImageCarouselBinding(LinearLayout root) {
        this.root = root;
        carousel = ViewBindings.findChildViewById(root, R.id.carousel);
        pageIndicator = ViewBindings.findChildViewById(root, R.id.pageIndicator);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DetailImageCarouselBinding bind(View root) {
        return new DetailImageCarouselBinding((LinearLayout) root);
    }

    public static DetailImageCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // bind receives the view that inflate returns and casts it to LinearLayout, so both calls
        // depend on the layout keeping that root type.
        return bind(inflater.inflate(R.layout.image_carousel, parent, attachToParent));
    }
}
