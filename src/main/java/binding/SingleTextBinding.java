/*
 * Wraps a root that is itself a TextView, with no child lookups.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
    private final TextView rootView;

    private SingleTextBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static SingleTextBinding bind(View rootView) {
        // A null root fails here with the message rootView; a non-null root that is not a TextView
        // fails at the cast.
        if(rootView == null)
            throw new NullPointerException("rootView");

        return new SingleTextBinding((TextView) rootView);
    }
}
