/*
 * Binds a bare LinearLayout whose root doubles as vCouponInfoBlockMore, so both fields point at
 * the same view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerLinearLayoutBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout vCouponInfoBlockMore;

    private ContainerLinearLayoutBinding(LinearLayout rootView, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.vCouponInfoBlockMore = contentLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContainerLinearLayoutBinding bind(View rootView) {
        // No child lookup happens here. The only checks are this null test and the LinearLayout
        // cast, which throws ClassCastException for other types.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        LinearLayout rv = (LinearLayout) rootView;
        return new ContainerLinearLayoutBinding(rv, rv);
    }

}
