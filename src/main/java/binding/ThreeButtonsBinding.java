/*
 * Binds a LinearLayout with three buttons, an icon, and a title and description text. Unlike the
 * parent-based bindings, inflate inflates the layout detached and binds against the inflated view
 * itself, adding it to parent only when asked. bind looks up six views in a fixed order and throws
 * naming the first that is missing.
 */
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
 * Binds three buttons, an icon and two texts under a LinearLayout root. textTitle is bound from
 * title and textDescription from text.
 */
public final class ThreeButtonsBinding implements ViewBinding {
    /**
     * The inflated layout's own top view, since inflate binds the inflated view rather than
     * parent.
     */
    private final LinearLayout rootView;

    public final Button buttonAction;

    public final Button buttonNeutral;

    public final AppCompatTextView textTitle;

    public final AppCompatTextView textDescription;

    public final AppCompatImageView imageIcon;

    public final Button buttonNegative;

    /**
     * Parameters follow the lookup order in bind, not the field order. Neighbouring Button and
     * AppCompatTextView arguments share a type, so the compiler cannot catch a swap.
     */
    private ThreeButtonsBinding(LinearLayout rootView, Button buttonAction, Button buttonNegative, Button buttonNeutral,
            AppCompatImageView imageIcon, AppCompatTextView textTitle, AppCompatTextView textDescription) {
        this.rootView = rootView;
        this.buttonAction = buttonAction;
        this.buttonNeutral = buttonNeutral;
        this.textTitle = textTitle;
        this.textDescription = textDescription;
        this.imageIcon = imageIcon;
        this.buttonNegative = buttonNegative;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ThreeButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the returned view is the layout
        // itself. addView then attaches it only when attachToParent is set, and a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(LayoutIds.threeButtons, parent, false);
        if(attachToParent)
            parent.addView(root);

        return bind(root);
    }

    public static ThreeButtonsBinding bind(View rootView) {
        int id;
        // buttonAction holds firstButton, buttonNegative holds secondButton and buttonNeutral holds
        // thirdButton. They are passed in that order. All three are Button, so a swap would compile
        // without error.
        id = ViewIds.firstButton;
        Button buttonAction = (Button) ViewBindings.findChildViewById(rootView, id);
        if(buttonAction != null) {
            id = ViewIds.secondButton;
            Button buttonNegative = (Button) ViewBindings.findChildViewById(rootView, id);
            if(buttonNegative != null) {
                id = ViewIds.thirdButton;
                Button buttonNeutral = (Button) ViewBindings.findChildViewById(rootView, id);
                if(buttonNeutral != null) {
                    // After the three buttons, the lookups go icon, title, text; title fills
                    // textTitle and text fills textDescription.
                    id = ViewIds.icon;
                    AppCompatImageView imageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if(imageIcon != null) {
                        id = ViewIds.title;
                        AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if(textTitle != null) {
                            id = ViewIds.text;
                            AppCompatTextView textDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if(textDescription != null) {
                                // The root is cast to LinearLayout only after the six lookups
                                // succeed, so a missing view is reported before a wrong root type.
                                return new ThreeButtonsBinding((LinearLayout) rootView, buttonAction,
                                        buttonNegative, buttonNeutral, imageIcon, textTitle, textDescription);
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
