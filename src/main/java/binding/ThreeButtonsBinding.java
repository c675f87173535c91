package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

/**
 * Binds three buttons, an icon and two texts under a LinearLayout root. first is bound from title
 * and second from text.
 */
public final class ThreeButtonsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button buttonAction;

    public final Button buttonNeutral;

    public final AppCompatTextView textTitle;

    public final AppCompatTextView textDescription;

    public final AppCompatImageView imageIcon;

    public final Button buttonNegative;

    /**
     * Buttons arrive as first, second, third. The fields are assigned in a different order, but
     * each goes to its matching name.
     */
    private ThreeButtonsBinding(LinearLayout rootView, Button button1, Button button2, Button button3,
            AppCompatImageView img, AppCompatTextView text1, AppCompatTextView text2) {
        this.rootView = rootView;
        this.buttonAction = button1;
        this.buttonNeutral = button3;
        this.textTitle = text1;
        this.textDescription = text2;
        this.imageIcon = img;
        this.buttonNegative = button2;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ThreeButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attach false applies parent's layout params but leaves
        // adding the view to the caller. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.threeButtons, parent, false);
        if(attachToParent)
            parent.addView(root);

        return bind(root);
    }

    public static ThreeButtonsBinding bind(View rootView) {
        int id;
        // Local names are offset from the IDs: view holds firstButton, button1 holds secondButton
        // and button2 holds thirdButton. They are passed in that order. All three are Button, so a
        // swap would compile without error.
        id = ViewIds.firstButton;
        Button view = (Button) ViewBindings.findChildViewById(rootView, id);
        if(view != null) {
            id = ViewIds.secondButton;
            Button button1 = (Button) ViewBindings.findChildViewById(rootView, id);
            if(button1 != null) {
                id = ViewIds.thirdButton;
                Button button2 = (Button) ViewBindings.findChildViewById(rootView, id);
                if(button2 != null) {
                    id = ViewIds.icon;
                    AppCompatImageView img = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if(img != null) {
                        id = ViewIds.title;
                        AppCompatTextView text1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if(text1 != null) {
                            id = ViewIds.text;
                            AppCompatTextView text2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if(text2 != null) {
                                // A root that is not a LinearLayout fails here with
                                // ClassCastException.
                                return new ThreeButtonsBinding((LinearLayout) rootView, view,
                                        button1, button2, img, text1, text2);
                            }

                        }

                    }

                }

            }

        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
