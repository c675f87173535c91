/*
 * Holds the producer_info layout's views: a description text and a producer container with its
 * icon and name. inflate inflates the layout and passes it to bind, which casts the root to
 * LinearLayout before the constructor looks up the four children.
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

/** Binding of layout/producer_info. */
public final class DetailProducerInfoBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView textDescription;
    public final LinearLayout containerProducer;
    public final ImageView imageProducerIcon;
    public final TextView textProducerName;

    private DetailProducerInfoBinding(LinearLayout root) {
        this.root = root;
        // Lookups happen once, in this order, and each returns null when the layout lacks that id.
        textDescription = ViewBindings.findChildViewById(root, R.id.textDescription);
        containerProducer = ViewBindings.findChildViewById(root, R.id.containerProducer);
        imageProducerIcon = ViewBindings.findChildViewById(root, R.id.imageProducerIcon);
        textProducerName = ViewBindings.findChildViewById(root, R.id.textProducerName);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A view of any other class makes the cast throw ClassCastException.
     */
    public static DetailProducerInfoBinding bind(View root) {
        return new DetailProducerInfoBinding((LinearLayout) root);
    }

    public static DetailProducerInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.producer_info, parent, attachToParent));
    }
}
