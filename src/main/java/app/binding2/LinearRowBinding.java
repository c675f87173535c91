/*
 * Binds a LinearLayout row to seven children: name, avatar, primary and secondary icons, value,
 * arrow and status. bind resolves them one at a time in that order, and each lookup happens only
 * after the previous one succeeded. It returns the binding only when all seven exist; callers then
 * read the public fields directly and reach the root through getRoot.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.club.viewmodel.ArticleActionIds;

public final class LinearRowBinding implements ViewBinding {

    private final LinearLayout root;
    public final TextView nameText, valueText, statusText;
    public final ImageView avatar;
    /**
     * All three icons are AppCompatImageView, while avatar is held only as an ImageView.
     */
    public final AppCompatImageView primaryIcon, secondaryIcon, arrowIcon;

    private LinearRowBinding(LinearLayout root,
                             TextView nameText,
                             ImageView avatar,
                             AppCompatImageView primaryIcon,
                             AppCompatImageView secondaryIcon,
                             TextView valueText,
                             AppCompatImageView arrowIcon,
                             TextView statusText) {
        this.root = root;
        this.nameText = nameText;
        this.avatar = avatar;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.valueText = valueText;
        this.arrowIcon = arrowIcon;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearRowBinding bind(View v) {
        // id tracks the lookup in progress. For example, if valueText is missing, id equals
        // valueTextId at the throw, so the message names that resource and not an earlier one.
        int id = ArticleActionIds.nameTextId;
        TextView nameText = ViewBindings.findChildViewById(v, id);
        if (nameText != null) {
            id = ArticleActionIds.avatarId;
            ImageView avatar = ViewBindings.findChildViewById(v, id);
            if (avatar != null) {
                id = ArticleActionIds.primaryIconId;
                AppCompatImageView primaryIcon = ViewBindings.findChildViewById(v, id);
                if (primaryIcon != null) {
                    id = ArticleActionIds.secondaryIconId;
                    AppCompatImageView secondaryIcon = ViewBindings.findChildViewById(v, id);
                    if (secondaryIcon != null) {
                        id = ArticleActionIds.valueTextId;
                        TextView valueText = ViewBindings.findChildViewById(v, id);
                        if (valueText != null) {
                            id = ArticleActionIds.arrowIconId;
                            AppCompatImageView arrow = ViewBindings.findChildViewById(v, id);
                            if (arrow != null) {
                                id = ArticleActionIds.statusTextId;
                                TextView status = ViewBindings.findChildViewById(v, id);
                                if (status != null) {
                                    // The local names arrow and status map onto the arrowIcon and
                                    // statusText fields. The parameter order puts avatar and both
                                    // icons between nameText and valueText, which mirrors the
                                    // lookup sequence.
                                    return new LinearRowBinding((LinearLayout) v, nameText, avatar, primaryIcon, secondaryIcon, valueText, arrow, status);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing child ends in this NullPointerException, so a returned binding never has a
        // null public field.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }
}
