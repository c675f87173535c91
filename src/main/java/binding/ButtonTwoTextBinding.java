/*
 * Binds a layout with a MaterialButton and two text views, held as first and second, to typed
 * fields. inflate attaches the layout to a required parent and binds from that parent. bind alone
 * works on any root that contains the three views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

public final class ButtonTwoTextBinding implements ViewBinding {
    private final View rootView;

    public final MaterialButton button;

    public final AppCompatTextView first;

    public final AppCompatTextView second;

    private ButtonTwoTextBinding(View rootView, MaterialButton button, AppCompatTextView first,
            AppCompatTextView second) {
        this.rootView = rootView;
        this.button = button;
        this.first = first;
        this.second = second;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ButtonTwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if(parent == null)
            throw new NullPointerException("parent");

        // Inflating into parent attaches the views there, so the binding's root is parent itself.
        inflater.inflate(LayoutIds.buttonTwoText, parent);
        return bind(parent);
    }

    public static ButtonTwoTextBinding bind(View rootView) {
        // Lookups run mainButton, heading, body; heading fills first and body fills second. The
        // nested checks stop at the first absent view, and id still holds that view's ID when the
        // exception message is built.
        int id;
        id = ViewIds.mainButton;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if(button != null) {
            id = ViewIds.heading;
            AppCompatTextView first = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if(first != null) {
                id = ViewIds.body;
                AppCompatTextView second = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if(second != null) {
                    return new ButtonTwoTextBinding(rootView, button, first, second);
                }

            }

        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
