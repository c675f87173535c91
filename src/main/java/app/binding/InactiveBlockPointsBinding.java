/*
 * Binds a LinearLayout holding two required TextViews, vInactiveBlockPoints and
 * vInactiveBlockPointsMissing, looked up in that order. A missing one stops binding with
 * NullPointerException naming its ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;

public final class InactiveBlockPointsBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView vInactiveBlockPoints;

    public final TextView vInactiveBlockPointsMissing;

    private InactiveBlockPointsBinding(LinearLayout rootView, TextView inactiveBlockPoints, TextView inactiveBlockPointsMissing) {
        this.rootView = rootView;
        this.vInactiveBlockPoints = inactiveBlockPoints;
        this.vInactiveBlockPointsMissing = inactiveBlockPointsMissing;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InactiveBlockPointsBinding bind(View rootView) {
        int id;
        // Each break exits with id set to the ID that was not found, so when both are missing the
        // message names vInactiveBlockPoints.
        missingId:
        {
            id = R.ViewIds.vInactiveBlockPoints;
            TextView inactiveBlockPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (inactiveBlockPoints == null) {
                break missingId;
            }

            id = R.ViewIds.vInactiveBlockPointsMissing;
            TextView inactiveBlockPointsMissing = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (inactiveBlockPointsMissing == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the bound view is not a LinearLayout.
            return new InactiveBlockPointsBinding((LinearLayout) rootView, inactiveBlockPoints, inactiveBlockPointsMissing);
        }
        // getResourceName turns the numeric ID into a readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
