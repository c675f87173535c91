/*
 * Inflates or binds the activity_intro layout, whose FrameLayout root must contain a
 * FragmentContainerView with the navHost ID. A missing child raises NullPointerException with its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;

public final class ActivityIntroBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final FragmentContainerView navHost;

    private ActivityIntroBinding(FrameLayout rootView, FragmentContainerView navHost) {
        this.rootView = rootView;
        this.navHost = navHost;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityIntroBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so no container supplies layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static ActivityIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here, and attaching is done by hand below. With
        // attachToParent true, a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityIntroBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.ViewIds.navHost;
            FragmentContainerView navHost = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (navHost == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a FrameLayout.
            return new ActivityIntroBinding((FrameLayout) rootView, navHost);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
