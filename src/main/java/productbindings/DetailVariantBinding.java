/*
 * Holds the detail_variant layout's FrameLayout root and its variant text. inflate inflates the
 * layout and calls bind, bind casts the root, and the constructor finds textVariant once.
 */
package productbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

/** Binding of layout/detail_variant. */
public final class DetailVariantBinding implements ViewBinding {
    private final FrameLayout root;
    public final AppCompatTextView textVariant;

    private DetailVariantBinding(FrameLayout root) {
        this.root = root;
        // findChildViewById looks only below the root, so the text must be a descendant; if it is
        // absent, the field is null.
        textVariant = ViewBindings.findChildViewById(root, R.id.textVariant);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static DetailVariantBinding bind(View root) {
        return new DetailVariantBinding((FrameLayout) root);
    }

    public static DetailVariantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.detail_variant, parent, attachToParent));
    }
}
