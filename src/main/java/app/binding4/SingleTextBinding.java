/*
 * Binds a layout whose root is a single TextView and exposes that same view as both root and
 * textView.
 */
package app.binding4;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
    private final TextView root;

    public final TextView textView;

    private SingleTextBinding(TextView root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    public static SingleTextBinding bind(View rootView) {
        // Checked explicitly because no child lookup runs here that could fail first. A root that
        // is not a TextView instead fails at the cast below.
        if (rootView == null) throw new NullPointerException("rootView");

        // The root view itself is the only text view of this layout.
        TextView root = (TextView) rootView;
        return new SingleTextBinding(root, root);
    }
}
