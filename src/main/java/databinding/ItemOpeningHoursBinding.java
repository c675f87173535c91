/*
 * Inflates item_opening_hours and binds the days text and the hours text under its LinearLayout
 * root; inflate is the only factory.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

/** Binding of layout/item_opening_hours: a run of days with the same weekly hours. */
public final class ItemOpeningHoursBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView textDays;
    public final TextView textHours;

    private ItemOpeningHoursBinding(LinearLayout root) {
        this.root = root;
        textDays = ViewBindings.findChildViewById(root, R.id.textDays);
        textHours = ViewBindings.findChildViewById(root, R.id.textHours);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemOpeningHoursBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand after inflating, so the inflater returns the row and
        // not parent; a missing textDays or textHours id leaves that field null without an error.
        View root = inflater.inflate(R.layout.item_opening_hours, parent, false);
        if (attachToParent) parent.addView(root);
        return new ItemOpeningHoursBinding((LinearLayout) root);
    }
}
