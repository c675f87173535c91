/*
 * Binds a CardView layout to its two icons and its message text. bind looks up each child by id in
 * a fixed order and builds the binding only when all three are found.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.club.viewmodel.ArticleActionIds;

public final class CardBinding implements ViewBinding {

    private final CardView root;
    public final AppCompatImageView startIcon, endIcon;
    public final TextView messageText;

    private CardBinding(CardView root, AppCompatImageView startIcon, AppCompatImageView endIcon, TextView messageText) {
        this.root = root;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static CardBinding bind(View v) {
        // id is reassigned before each lookup so that, when a lookup returns null, the thrown
        // message names that resource. For example, if endIcon is absent, id still holds endIconId
        // when the nested checks fall through.
        int id = ArticleActionIds.startIconId;
        AppCompatImageView startIcon = ViewBindings.findChildViewById(v, id);
        if (startIcon != null) {
            id = ArticleActionIds.endIconId;
            AppCompatImageView endIcon = ViewBindings.findChildViewById(v, id);
            if (endIcon != null) {
                id = ArticleActionIds.messageTextId;
                TextView messageText = ViewBindings.findChildViewById(v, id);
                if (messageText != null) {
                    // The root cast assumes the view passed in is a CardView.
                    return new CardBinding((CardView) v, startIcon, endIcon, messageText);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }
}
