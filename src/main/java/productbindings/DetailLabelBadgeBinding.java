/*
 * Gives typed access to the label_badge layout's icon and title. inflate creates the views, bind
 * casts the root to LinearLayout, and the constructor finds both children by id.
 */
package productbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;

/** Binding of layout/label_badge. */
public final class DetailLabelBadgeBinding implements ViewBinding {
    private final LinearLayout root;
    public final ImageView imageIcon;
    public final TextView textTitle;

    private DetailLabelBadgeBinding(LinearLayout root) {
        this.root = root;
        // Each lookup runs once here and the fields are final, so a rebuilt view needs a new
        // binding from bind.
        imageIcon = ViewBindings.findChildViewById(root, R.id.imageIcon);
        textTitle = ViewBindings.findChildViewById(root, R.id.textTitle);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DetailLabelBadgeBinding bind(View root) {
        return new DetailLabelBadgeBinding((LinearLayout) root);
    }

    public static DetailLabelBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.label_badge, parent, attachToParent));
    }
}
