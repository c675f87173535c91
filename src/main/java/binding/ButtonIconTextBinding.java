/*
 * Binds a layout holding a button, an icon and two texts to typed fields, so callers reach the
 * views without casting. inflate adds the layout under a parent and then binds against that
 * parent, while bind alone accepts any root that already holds the four views. Every lookup must
 * succeed, or bind throws a NullPointerException naming the first missing ID.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

/**
 * Binds a button, an icon and two texts. textTitle is bound from title and textDescription from
 * text.
 */
public final class ButtonIconTextBinding implements ViewBinding {
    /**
     * The view passed to bind; after inflate this is the parent, not the inflated layout.
     */
    private final View rootView;

    public final Button buttonAction;

    public final AppCompatImageView imageIcon;

    public final AppCompatTextView textTitle;

    public final AppCompatTextView textDescription;

    private ButtonIconTextBinding(View rootView, Button buttonAction, AppCompatImageView imageIcon,
            AppCompatTextView textTitle, AppCompatTextView textDescription) {
        this.rootView = rootView;
        this.buttonAction = buttonAction;
        this.imageIcon = imageIcon;
        this.textTitle = textTitle;
        this.textDescription = textDescription;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ButtonIconTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if(parent == null)
            throw new NullPointerException("parent");

        // With a non-null parent, this inflate overload attaches the inflated views to parent,
        // which is why bind then searches the parent.
        inflater.inflate(LayoutIds.buttonIconText, parent);
        return bind(parent);
    }

    public static ButtonIconTextBinding bind(View rootView) {
        // Tracks the ID last looked up so the thrown message can name it; for example, if the
        // button and icon are found but the title is not, the message names the title ID.
        int id;
        id = ViewIds.firstButton;
        Button buttonAction = (Button) ViewBindings.findChildViewById(rootView, id);
        if(buttonAction != null) {
            id = ViewIds.icon;
            AppCompatImageView imageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if(imageIcon != null) {
                id = ViewIds.title;
                AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if(textTitle != null) {
                    id = ViewIds.text;
                    AppCompatTextView textDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if(textDescription != null) {
                        return new ButtonIconTextBinding(rootView, buttonAction, imageIcon, textTitle, textDescription);
                    }

                }

            }

        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
