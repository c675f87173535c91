/*
 * Holds the views of an inflated detail_collapsible_info layout. inflate builds the layout and
 * passes it to bind, which casts the root to LinearLayout; the private constructor then looks up
 * the text, web view and image among the root's descendants once.
 */
package productbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

/** Binding of layout/detail_collapsible_info. */
public final class DetailCollapsibleInfoBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView text;
    public final WebView webView;
    public final ImageView image;

    private DetailCollapsibleInfoBinding(LinearLayout root) {
        this.root = root;
        // findChildViewById searches below the root and gives null when no view has the id, so any
        // of these fields can then be null.
        text = ViewBindings.findChildViewById(root, R.id.text);
        webView = ViewBindings.findChildViewById(root, R.id.webView);
        image = ViewBindings.findChildViewById(root, R.id.image);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DetailCollapsibleInfoBinding bind(View root) {
        return new DetailCollapsibleInfoBinding((LinearLayout) root);
    }

    public static DetailCollapsibleInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.detail_collapsible_info, parent, attachToParent));
    }
}
