/*
 * Binds a layout with three TextViews, held as first, second and third. inflate attaches the
 * layout to a required parent and binds from that parent. bind works on any root that holds the
 * three views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

public final class ThreeTextBinding implements ViewBinding {
    private final View rootView;

    public final TextView first;

    public final TextView second;

    public final TextView third;

    private ThreeTextBinding(View rootView, TextView first, TextView second, TextView third) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ThreeTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if(parent == null)
            throw new NullPointerException("parent");

        // Because the layout is attached to parent, getRoot returns parent.
        inflater.inflate(LayoutIds.threeText, parent);
        return bind(parent);
    }

    public static ThreeTextBinding bind(View rootView) {
        // Lookups run firstLine, secondLine, thirdLine into first, second and third. All three
        // share one type, so a swap between them would compile. The first absent ID is the one
        // named in the exception.
        int id;
        id = ViewIds.firstLine;
        TextView first = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(first != null) {
            id = ViewIds.secondLine;
            TextView second = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(second != null) {
                id = ViewIds.thirdLine;
                TextView third = (TextView) ViewBindings.findChildViewById(rootView, id);
                if(third != null) {
                    return new ThreeTextBinding(rootView, first, second, third);
                }

            }

        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
