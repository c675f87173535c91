/*
 * Binds a FrameLayout root holding a CircularProgressIndicator. There is no inflate method, so
 * callers must supply a root that is already inflated.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;

public final class ProgressBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final CircularProgressIndicator indicator;

    private ProgressBinding(FrameLayout rootView, CircularProgressIndicator indicator) {
        this.rootView = rootView;
        this.indicator = indicator;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The indicator ID is checked before the root is cast. A missing indicator therefore throws
     * the NullPointerException, while a root that is not a FrameLayout throws ClassCastException
     * at the cast.
     */
    public static ProgressBinding bind(View rootView) {
        int id = ViewIds.progressIndicator;
        CircularProgressIndicator indicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView,
                id);
        if(indicator != null) {
            return new ProgressBinding((FrameLayout) rootView, indicator);
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
