/*
 * Binds a layout with two AppCompatImageView icons and two AppCompatTextView labels to typed
 * fields. inflate attaches the layout to a required parent and binds from that parent. bind looks
 * up the four views in turn and throws naming the first missing ID.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

public final class TwoIconsTextBinding implements ViewBinding {
    private final View rootView;

    /**
     * Filled from ViewIds.firstIcon, while informationMessage below comes from ViewIds.firstLabel.
     */
    public final AppCompatImageView informationClose;

    public final AppCompatTextView informationMessage;

    public final AppCompatImageView secondIcon;

    public final AppCompatTextView secondLabel;

    /**
     * Both icons come before both labels here, unlike the field order. Each pair shares a type, so
     * swapping the two icons or the two labels would compile.
     */
    private TwoIconsTextBinding(View rootView, AppCompatImageView informationClose, AppCompatImageView secondIcon,
            AppCompatTextView informationMessage, AppCompatTextView secondLabel) {
        this.rootView = rootView;
        this.informationClose = informationClose;
        this.informationMessage = informationMessage;
        this.secondIcon = secondIcon;
        this.secondLabel = secondLabel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TwoIconsTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if(parent == null)
            throw new NullPointerException("parent");

        // Attaching to parent makes parent the root returned by getRoot.
        inflater.inflate(LayoutIds.twoIconsText, parent);
        return bind(parent);
    }

    public static TwoIconsTextBinding bind(View rootView) {
        // Lookups run firstIcon, secondIcon, firstLabel, secondLabel; for example, if only
        // firstIcon exists, the message names secondIcon.
        int id;
        id = ViewIds.firstIcon;
        AppCompatImageView informationClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if(informationClose != null) {
            id = ViewIds.secondIcon;
            AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if(secondIcon != null) {
                id = ViewIds.firstLabel;
                AppCompatTextView informationMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if(informationMessage != null) {
                    id = ViewIds.secondLabel;
                    AppCompatTextView secondLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if(secondLabel != null) {
                        return new TwoIconsTextBinding(rootView, informationClose, secondIcon, informationMessage, secondLabel);
                    }

                }

            }

        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
