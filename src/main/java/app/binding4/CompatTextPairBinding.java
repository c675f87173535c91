/*
 * Binds a LinearLayout root that holds two AppCompatTextView children, found by id, and exposes
 * them as final fields. The static bind method is the only way to build an instance, and it either
 * returns a fully populated binding or throws.
 */
package app.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.ViewResourceIds;

public final class CompatTextPairBinding implements ViewBinding {
    private final LinearLayout root;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    private CompatTextPairBinding(LinearLayout root, AppCompatTextView titleView,
            AppCompatTextView subtitleView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static CompatTextPairBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path, with id still
        // holding the lookup that failed. primaryText is checked first, so if both views are
        // absent only primaryText is named.
        missingId: {
            id = ViewResourceIds.primaryText;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewResourceIds.secondaryText;
            AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            return new CompatTextPairBinding((LinearLayout) rootView, titleView, subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
