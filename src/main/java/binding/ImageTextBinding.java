/*
 * Binds a layout with an ImageView and a TextView, kept as icon and label. inflate attaches the
 * layout to a required parent and binds from that parent. bind checks itemIcon and then itemLabel,
 * and throws naming the first one absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

public final class ImageTextBinding implements ViewBinding {
    private final View rootView;

    public final ImageView icon;

    public final TextView label;

    private ImageTextBinding(View rootView, ImageView icon, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if(parent == null)
            throw new NullPointerException("parent");

        // The parent receives the inflated views and becomes the binding's root.
        inflater.inflate(LayoutIds.imageText, parent);
        return bind(parent);
    }

    public static ImageTextBinding bind(View rootView) {
        // If itemIcon is found but itemLabel is not, id holds itemLabel and the message names it.
        int id;
        id = ViewIds.itemIcon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if(icon != null) {
            id = ViewIds.itemLabel;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(label != null) {
                return new ImageTextBinding(rootView, icon, label);
            }

        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
