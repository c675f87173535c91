/*
 * Binds the views of fragment_discount_breakdown: the constructor looks up a toolbar, a header
 * text and a rows container by id under a LinearLayout root, and bind is the only way in.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.view.CenterTitleToolbar;

/** Binding of layout/fragment_discount_breakdown. */
public final class FragmentDiscountBreakdownBinding implements ViewBinding {
    private final LinearLayout root;
    public final CenterTitleToolbar toolbar;
    public final TextView headerView;
    public final LinearLayout rowsContainer;

    private FragmentDiscountBreakdownBinding(LinearLayout root) {
        this.root = root;
        // Results are stored without a null check, so a view missing from the layout leaves its
        // field null rather than throwing here.
        toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        headerView = ViewBindings.findChildViewById(root, R.id.headerView);
        rowsContainer = ViewBindings.findChildViewById(root, R.id.rowsContainer);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentDiscountBreakdownBinding bind(View root) {
        return new FragmentDiscountBreakdownBinding((LinearLayout) root);
    }
}
