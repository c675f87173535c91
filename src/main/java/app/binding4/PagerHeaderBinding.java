/*
 * Binds a RelativeLayout header holding a page indicator, a toolbar and a ViewPager2 pager. bind
 * looks up the three children in that order and casts the root last, so it returns only when every
 * view is present.
 */
package app.binding4;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.ViewResourceIds;

import cz.pelvalin.flow.rossmann.ui.components.carousel.PageIndicator;
import cz.pelvalin.mobile.view.CenterTitleToolbar;

public final class PagerHeaderBinding implements ViewBinding {
    private final RelativeLayout root;

    /**
     * Found by the pageIndicator id. This binding only hands the view out and does not connect it
     * to pager.
     */
    public final PageIndicator pageIndicator;

    public final CenterTitleToolbar toolbar;

    public final ViewPager2 pager;

    private PagerHeaderBinding(RelativeLayout root, PageIndicator pageIndicator,
            CenterTitleToolbar toolbar, ViewPager2 pager) {
        this.root = root;
        this.pageIndicator = pageIndicator;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static PagerHeaderBinding bind(View rootView) {
        int id;
        // If the pager is missing, the first two lookups succeed and id is left at pager. The
        // exception message then carries the pager resource name.
        missingId: {
            id = ViewResourceIds.pageIndicator;
            PageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = ViewResourceIds.toolbar;
            CenterTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewResourceIds.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new PagerHeaderBinding((RelativeLayout) rootView, pageIndicator, toolbar, pager);
        }
        // Reached only through a break, never after the return inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
