/*
 * Wraps simple_text, a FrameLayout holding one TextView. inflate inflates the layout and hands it
 * to bind, whose cast to FrameLayout feeds the constructor's single lookup.
 */
package productbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

/** Binding of layout/simple_text. */
public final class DetailSimpleTextBinding implements ViewBinding {
    private final FrameLayout root;
    public final TextView titleText;

    private DetailSimpleTextBinding(FrameLayout root) {
        this.root = root;
        titleText = ViewBindings.findChildViewById(root, R.id.titleText);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static DetailSimpleTextBinding bind(View root) {
        return new DetailSimpleTextBinding((FrameLayout) root);
    }

    /**
     * Whatever the inflater returns goes straight to bind, so a root other than FrameLayout fails
     * there with ClassCastException.
     */
    public static DetailSimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.simple_text, parent, attachToParent));
    }
}
