/*
 * Wraps an already inflated stores layout. bind casts the given root to CoordinatorLayout, and the
 * constructor then looks up eight views by id. No lookup is tested, so a view absent from the
 * layout leaves its field null, and callers must allow for that.
 */
package cz.pelvalin.flow.rossmann.stores.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.view.SmartListWrapperView;

/** Binding of layout/fragment_content_stores: the map, the sheet with its search field and the store list. */
public final class FragmentContentStoresBinding implements ViewBinding {
    private final CoordinatorLayout root;
    public final View mapContainer;
    public final LinearLayoutCompat storesSheet;
    public final View sheetHeader;
    public final EditText searchInput;
    public final View clearButton;
    public final ContentLoadingProgressBar progress;
    public final SmartListWrapperView storesList;
    public final RecyclerView storesRecycler;

    private FragmentContentStoresBinding(CoordinatorLayout root) {
        this.root = root;
        mapContainer = ViewBindings.findChildViewById(root, R.id.mapContainer);
        storesSheet = ViewBindings.findChildViewById(root, R.id.storesSheet);
        sheetHeader = ViewBindings.findChildViewById(root, R.id.sheetHeader);
        searchInput = ViewBindings.findChildViewById(root, R.id.searchInput);
        clearButton = ViewBindings.findChildViewById(root, R.id.clearButton);
        progress = ViewBindings.findChildViewById(root, R.id.progress);
        storesList = ViewBindings.findChildViewById(root, R.id.storesList);
        // storesRecycler is found under the id vRecyclerView, so renaming that id in the layout
        // leaves the field null.
        storesRecycler = ViewBindings.findChildViewById(root, R.id.vRecyclerView);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static FragmentContentStoresBinding bind(View root) {
        // A root that is not a CoordinatorLayout throws ClassCastException before any lookup runs.
        return new FragmentContentStoresBinding((CoordinatorLayout) root);
    }
}
