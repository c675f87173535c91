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
 * Binds a button, an icon and two texts. first is bound from title and second from text.
 */
public final class ButtonIconTextBinding implements ViewBinding {
    private final View rootView;

    public final Button buttonAction;

    public final AppCompatImageView imageIcon;

    public final AppCompatTextView textTitle;

    public final AppCompatTextView textDescription;

    private ButtonIconTextBinding(View rootView, Button button1, AppCompatImageView img,
            AppCompatTextView text1, AppCompatTextView text2) {
        this.rootView = rootView;
        this.buttonAction = button1;
        this.imageIcon = img;
        this.textTitle = text1;
        this.textDescription = text2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ButtonIconTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout goes into parent and parent is then bound, so the returned root is parent and
        // it must be non-null.
        if(parent == null)
            throw new NullPointerException("parent");

        inflater.inflate(LayoutIds.buttonIconText, parent);
        return bind(parent);
    }

    public static ButtonIconTextBinding bind(View rootView) {
        int id;
        // The order is button, icon, title, text. The first missing view stops the lookups and its
        // ID is named in the exception. A view with the expected ID but another type fails at the
        // cast instead.
        id = ViewIds.firstButton;
        Button button1 = (Button) ViewBindings.findChildViewById(rootView, id);
        if(button1 != null) {
            id = ViewIds.icon;
            AppCompatImageView img = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if(img != null) {
                id = ViewIds.title;
                AppCompatTextView text1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if(text1 != null) {
                    id = ViewIds.text;
                    AppCompatTextView text2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if(text2 != null) {
                        return new ButtonIconTextBinding(rootView, button1, img, text1, text2);
                    }

                }

            }

        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
