/*
 * Wraps an inflated root and looks up its single range input view once, by id, in bind; the field
 * is null when the layout has no such id.
 */
package app.binding4;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.rossmann.products.filter.presentation.view.RangeInputView;

/** Binding of layout/range_input. */
public final class RangeInputBinding implements ViewBinding {
    private final View root;
    public final RangeInputView rangeInput;

    private RangeInputBinding(View root) {
        this.root = root;
        rangeInput = ViewBindings.findChildViewById(root, R.id.rangeInput);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RangeInputBinding bind(View root) {
        return new RangeInputBinding(root);
    }
}
