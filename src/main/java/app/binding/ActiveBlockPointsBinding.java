/*
 * Wraps a LinearLayout root and its required vActiveBlockPoints TextView. bind looks the child up
 * by ID and either builds the binding or throws NullPointerException naming the missing resource.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;

public final class ActiveBlockPointsBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView vActiveBlockPoints;

    private ActiveBlockPointsBinding(LinearLayout rootView, TextView activeBlockPoints) {
        this.rootView = rootView;
        this.vActiveBlockPoints = activeBlockPoints;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActiveBlockPointsBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block with id still holding the ID that
        // failed, so the lines after the block can name that view.
        missingId:
        {
            id = R.ViewIds.vActiveBlockPoints;
            TextView activeBlockPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (activeBlockPoints == null) {
                break missingId;
            }

            return new ActiveBlockPointsBinding((LinearLayout) rootView, activeBlockPoints);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
