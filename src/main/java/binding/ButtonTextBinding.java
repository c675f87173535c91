/*
 * Binds a layout with a MaterialButton and a label TextView to typed fields. inflate attaches the
 * layout to a required parent and binds against that parent. bind checks labeledButton first, then
 * buttonLabel, and throws naming the first ID it cannot find.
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

public final class ButtonTextBinding implements ViewBinding {
    private final View rootView;

    public final MaterialButton button;

    public final TextView label;

    private ButtonTextBinding(View rootView, MaterialButton button, TextView label) {
        this.rootView = rootView;
        this.button = button;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ButtonTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if(parent == null)
            throw new NullPointerException("parent");

        // The layout is attached to parent, so getRoot returns parent rather than the layout's own
        // top view.
        inflater.inflate(LayoutIds.buttonText, parent);
        return bind(parent);
    }

    public static ButtonTextBinding bind(View rootView) {
        // Holds the current lookup ID; if only labeledButton is found, the message names
        // buttonLabel.
        int id;
        id = ViewIds.labeledButton;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if(button != null) {
            id = ViewIds.buttonLabel;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(label != null) {
                return new ButtonTextBinding(rootView, button, label);
            }

        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
