/*
 * Binds a TextInputLayout root and the TextInputEditText inside it. bind needs a root that is
 * already inflated, and the binding exposes the root a second time as layout.
 */
package binding;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;

public final class TextInputBinding implements ViewBinding {
    private final TextInputLayout rootView;

    public final TextInputEditText input;

    /**
     * Always the same object as rootView, since both are set from the one constructor argument.
     */
    public final TextInputLayout layout;

    private TextInputBinding(TextInputLayout rootView, TextInputEditText input) {
        this.rootView = rootView;
        this.layout = rootView;
        this.input = input;
    }

    @Override
    public TextInputLayout getRoot() {
        return rootView;
    }

    public static TextInputBinding bind(View rootView) {
        // The cast comes before the lookup, so a root of another type throws ClassCastException
        // before the input ID is checked.
        TextInputLayout layout = (TextInputLayout) rootView;
        int id = ViewIds.input;
        TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if(input != null) {
            return new TextInputBinding(layout, input);
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
