/*
 * Inflates item_extra_opening_hours and binds its two texts, the days and the hours, under a
 * LinearLayout root; inflate is the only way to build it.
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

/** Binding of layout/item_extra_opening_hours: dated hours that differ from the weekly ones. */
public final class ItemExtraOpeningHoursBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView textDays;
    public final TextView textHours;

    private ItemExtraOpeningHoursBinding(LinearLayout root) {
        this.root = root;
        textDays = ViewBindings.findChildViewById(root, R.id.textDays);
        textHours = ViewBindings.findChildViewById(root, R.id.textHours);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemExtraOpeningHoursBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the row itself rather than parent, so the cast below gets
        // the LinearLayout; attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_extra_opening_hours, parent, false);
        if (attachToParent) parent.addView(root);
        return new ItemExtraOpeningHoursBinding((LinearLayout) root);
    }
}
