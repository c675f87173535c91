/*
 * Binds a layout whose root view is itself a MaterialButton, and exposes that one view both as the
 * root and as actionButton.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonBinding implements ViewBinding {

    private final MaterialButton root;
    public final MaterialButton actionButton;

    private ButtonBinding(MaterialButton root, MaterialButton actionButton) {
        this.root = root;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return root;
    }

    @NonNull
    public static ButtonBinding bind(View v) {
        if (v == null)
            throw new NullPointerException("rootView");

        // No child lookup is needed because the button is the whole layout, so both fields hold
        // the same object. The cast throws ClassCastException for any other view type.
        MaterialButton root = (MaterialButton) v;
        return new ButtonBinding(root, root);
    }
}
