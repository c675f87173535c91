/*
 * Binds a layout with a TextView label and a MaterialButton. inflate attaches the layout to a
 * required parent and binds from that parent. bind looks up actionLabel before actionButton and
 * throws naming the first one missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

public final class TextButtonBinding implements ViewBinding {
    private final View rootView;

    public final MaterialButton button;

    public final TextView label;

    /**
     * Takes label before button, which matches the lookup order in bind rather than the field
     * order.
     */
    private TextButtonBinding(View rootView, TextView label, MaterialButton button) {
        this.rootView = rootView;
        this.label = label;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TextButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if(parent == null)
            throw new NullPointerException("parent");

        // The views land inside parent, so parent becomes the root that getRoot returns.
        inflater.inflate(LayoutIds.textButton, parent);
        return bind(parent);
    }

    public static TextButtonBinding bind(View rootView) {
        // If actionLabel is absent, the message names it even when actionButton exists.
        int id;
        id = ViewIds.actionLabel;
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(label != null) {
            id = ViewIds.actionButton;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if(button != null) {
                return new TextButtonBinding(rootView, label, button);
            }

        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
