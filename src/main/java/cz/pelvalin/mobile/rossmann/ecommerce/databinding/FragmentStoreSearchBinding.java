/*
 * Binds the views of the store search screen. bind casts the given root to a LinearLayout, and the
 * private constructor looks up the search field, the availability switch, the state layout and the
 * store list by id. They are kept in public final fields that the screen reads directly.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.view.state.StateLayout;

/** Binding of layout/fragment_store_search: the search field, the availability switch and the list. */
public final class FragmentStoreSearchBinding implements ViewBinding {
    private final LinearLayout root;
    public final EditText searchText;
    public final CompoundButton showOnlyAvailable;
    public final StateLayout stateSearch;
    public final EpoxyRecyclerView storeList;

    private FragmentStoreSearchBinding(LinearLayout root) {
        this.root = root;
        // ViewBindings.findChildViewById searches the root's descendants and returns null for an
        // id it cannot find, so a field stays null if the layout lacks that view.
        searchText = ViewBindings.findChildViewById(root, R.id.searchText);
        showOnlyAvailable = ViewBindings.findChildViewById(root, R.id.showOnlyAvailable);
        stateSearch = ViewBindings.findChildViewById(root, R.id.stateSearch);
        storeList = ViewBindings.findChildViewById(root, R.id.storeList);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentStoreSearchBinding bind(View root) {
        // A root that is not a LinearLayout fails here with ClassCastException.
        return new FragmentStoreSearchBinding((LinearLayout) root);
    }
}
