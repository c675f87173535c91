/*
 * Binds a CardView slider item holding a divider, an image, a SeekBar, and a title and description
 * text. inflate inflates the item detached, binds the inflated view itself and adds it to parent
 * only when asked. bind looks up the five views in a fixed order, taking IDs from CsrActionIds,
 * and throws naming the first one missing.
 */
package slider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.ui.CsrActionIds;
import club.ui.SliderLayoutIds;

public final class SliderItemBinding implements ViewBinding {
    private final CardView rootView;

    public final SeekBar seekBar;

    /**
     * Found through CsrActionIds.image.
     */
    public final ImageView vProjectImage;

    public final TextView description;

    public final TextView title;

    /**
     * Typed as plain View, so any view class with the ID CsrActionIds.divider is accepted.
     */
    public final View divider;

    private SliderItemBinding(CardView rootView, SeekBar seekBar, ImageView vProjectImage, TextView description,
            TextView title, View divider) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.vProjectImage = vProjectImage;
        this.description = description;
        this.title = title;
        this.divider = divider;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static SliderItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach here, so bind receives the item's own CardView. With
        // attachToParent true, a null parent throws at addView.
        View root = inflater.inflate(SliderLayoutIds.sliderItem, parent, false);
        if(attachToParent)
            parent.addView(root);

        return bind(root);
    }

    public static SliderItemBinding bind(View rootView) {
        // Lookups run divider, image, seekBar, description, title, while the constructor takes
        // seekBar first. description and title share TextView, so swapping them would compile.
        int id;
        id = CsrActionIds.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if(divider != null) {
            id = CsrActionIds.image;
            ImageView vProjectImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if(vProjectImage != null) {
                id = CsrActionIds.seekBar;
                SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
                if(seekBar != null) {
                    id = CsrActionIds.description;
                    TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if(description != null) {
                        id = CsrActionIds.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if(title != null) {
                            // The CardView cast comes after all five lookups, so a missing view is
                            // reported before a wrong root type.
                            return new SliderItemBinding((CardView) rootView, seekBar, vProjectImage,
                                    description, title, divider);
                        }

                    }

                }

            }

        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
