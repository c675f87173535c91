/*
 * Wraps an expanded store row that is already inflated: bind casts the root to LinearLayout, and
 * the constructor looks up nine views by id, among them the address texts, containers for regular
 * and extra opening hours, a note and two action views.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

/** Binding of layout/item_storelist_store_expanded: the selected store with its hours, note and actions. */
public final class ItemStorelistStoreExpandedBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView textAddress;
    public final TextView textCity;
    public final TextView vExpandedDistanceValue;
    public final LinearLayout openingHours;
    public final TextView vNote;
    /**
     * The label and the navigate target are typed only as View, so a widget of any type with these
     * ids fits them.
     */
    public final View vExtraOpeningHoursLabel;
    public final LinearLayout extraOpeningHours;
    public final TextView vDialNumberButton;
    public final View vNavigateButton;

    private ItemStorelistStoreExpandedBinding(LinearLayout root) {
        this.root = root;
        // Lookups are stored as returned; a view missing from the layout leaves its field null,
        // and nothing throws here.
        textAddress = ViewBindings.findChildViewById(root, R.id.textAddress);
        textCity = ViewBindings.findChildViewById(root, R.id.textCity);
        vExpandedDistanceValue = ViewBindings.findChildViewById(root, R.id.vExpandedDistanceValue);
        openingHours = ViewBindings.findChildViewById(root, R.id.openingHours);
        vNote = ViewBindings.findChildViewById(root, R.id.vNote);
        vExtraOpeningHoursLabel = ViewBindings.findChildViewById(root, R.id.vExtraOpeningHoursLabel);
        extraOpeningHours = ViewBindings.findChildViewById(root, R.id.extraOpeningHours);
        vDialNumberButton = ViewBindings.findChildViewById(root, R.id.vDialNumberButton);
        vNavigateButton = ViewBindings.findChildViewById(root, R.id.vNavigateButton);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemStorelistStoreExpandedBinding bind(View root) {
        return new ItemStorelistStoreExpandedBinding((LinearLayout) root);
    }
}
