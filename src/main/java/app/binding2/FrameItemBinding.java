/*
 * Binds a FrameLayout item to its header, subtitle, image, action icon and footer views. bind
 * checks the five children in that order, and each lookup runs only after the previous one
 * succeeded. It builds the binding only when every child is present and otherwise throws with the
 * name of the first missing id.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.club.viewmodel.ArticleActionIds;

public final class FrameItemBinding implements ViewBinding {

    private final FrameLayout root;
    public final TextView headerText, subtitleText, footerText;
    public final ImageView imageView;
    public final AppCompatImageView actionIcon;

    private FrameItemBinding(FrameLayout root,
                             TextView headerText,
                             TextView subtitleText,
                             ImageView imageView,
                             AppCompatImageView actionIcon,
                             TextView footerText) {
        this.root = root;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
        this.actionIcon = actionIcon;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameItemBinding bind(View v) {
        // Because id is updated just before each lookup, it holds the id of the child that came
        // back null when control reaches the throw below.
        int id = ArticleActionIds.headerTextId;
        TextView headerText = ViewBindings.findChildViewById(v, id);
        if (headerText != null) {
            id = ArticleActionIds.subtitleTextId;
            TextView subtitleText = ViewBindings.findChildViewById(v, id);
            if (subtitleText != null) {
                id = ArticleActionIds.imageViewId;
                ImageView imageView = ViewBindings.findChildViewById(v, id);
                if (imageView != null) {
                    id = ArticleActionIds.actionIconId;
                    AppCompatImageView actionIcon = ViewBindings.findChildViewById(v, id);
                    if (actionIcon != null) {
                        id = ArticleActionIds.footerTextId;
                        TextView footerText = ViewBindings.findChildViewById(v, id);
                        if (footerText != null) {
                            // The constructor takes imageView and actionIcon before footerText,
                            // which follows the lookup order rather than the field declarations.
                            return new FrameItemBinding((FrameLayout) v, headerText, subtitleText, imageView, actionIcon, footerText);
                        }
                    }
                }
            }
        }
        // Throwing instead of returning a partial binding means every public field of a returned
        // binding is non-null. getResourceName turns the int id into a readable resource name for
        // the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }
}
