/*
 * Binds a ScrollView screen to a button, a card, a title, a subtitle, an icon and a caption. bind
 * looks up the six children in that order, and each lookup depends on the success of the one
 * before. Only when all six are present does it cast the root to ScrollView and wrap them, giving
 * callers direct field access to each view.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.club.viewmodel.ArticleActionIds;

public final class ScrollViewBinding implements ViewBinding {

    private final ScrollView root;
    public final MaterialButton button;
    public final CardView card;
    public final TextView title, subtitle, caption;
    public final ImageView icon;

    private ScrollViewBinding(ScrollView root,
                              MaterialButton button,
                              CardView card,
                              TextView title,
                              TextView subtitle,
                              ImageView icon,
                              TextView caption) {
        this.root = root;
        this.button = button;
        this.card = card;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.caption = caption;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ScrollViewBinding bind(View v) {
        // id is overwritten before every lookup, so after a null result it still names the child
        // that failed. If only the caption is missing, the message names captionId.
        int id = ArticleActionIds.buttonId;
        MaterialButton button = ViewBindings.findChildViewById(v, id);
        if (button != null) {
            id = ArticleActionIds.cardId;
            CardView card = ViewBindings.findChildViewById(v, id);
            if (card != null) {
                id = ArticleActionIds.titleId;
                TextView title = ViewBindings.findChildViewById(v, id);
                if (title != null) {
                    id = ArticleActionIds.subtitleId;
                    TextView subtitle = ViewBindings.findChildViewById(v, id);
                    if (subtitle != null) {
                        id = ArticleActionIds.iconId;
                        ImageView icon = ViewBindings.findChildViewById(v, id);
                        if (icon != null) {
                            id = ArticleActionIds.captionId;
                            TextView caption = ViewBindings.findChildViewById(v, id);
                            if (caption != null) {
                                // The arguments follow lookup order, which places icon before
                                // caption even though the fields declare caption alongside title
                                // and subtitle.
                                return new ScrollViewBinding((ScrollView) v, button, card, title, subtitle, icon, caption);
                            }
                        }
                    }
                }
            }
        }
        // Throwing rather than returning null means a returned binding never carries a null view
        // field. It also means the root cast above is reached only after all six children are
        // found.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }
}
