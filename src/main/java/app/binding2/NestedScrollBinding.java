/*
 * Binds a NestedScrollView layout that holds an action button and a body text view. The scroll
 * view is exposed twice, through getRoot and as contentScroll, because the root is itself the
 * content container.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.club.viewmodel.ArticleActionIds;

public final class NestedScrollBinding implements ViewBinding {

    private final NestedScrollView root;
    public final MaterialButton actionButton;
    public final NestedScrollView contentScroll;
    public final AppCompatTextView bodyText;

    private NestedScrollBinding(NestedScrollView root,
                                MaterialButton actionButton,
                                NestedScrollView contentScroll,
                                AppCompatTextView bodyText) {
        this.root = root;
        this.actionButton = actionButton;
        this.contentScroll = contentScroll;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static NestedScrollBinding bind(View v) {
        int id = ArticleActionIds.actionButtonId;
        MaterialButton button = ViewBindings.findChildViewById(v, id);
        if (button != null) {
            // The cast runs only after the button is found, so a missing button is reported by its
            // id before a wrong root type could raise ClassCastException.
            NestedScrollView scroll = (NestedScrollView) v;
            id = ArticleActionIds.bodyTextId;
            AppCompatTextView body = ViewBindings.findChildViewById(v, id);
            if (body != null) {
                // scroll is passed for both root and contentScroll, so the two fields reference
                // the same object.
                return new NestedScrollBinding(scroll, button, scroll, body);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }
}
