package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.view.CenterTitleToolbar;
import resources.ViewIds;

/**
 * Binds the radio settings screen: a toolbar, a radio group with two options and a save button
 * under a LinearLayout root. There is no inflate here, so callers pass an already inflated view.
 */
public final class RadioSettingsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RadioButton firstOption;

    public final RadioGroup optionGroup;

    public final MaterialButton saveButton;

    public final RadioButton secondOption;

    public final CenterTitleToolbar toolbar;

    private RadioSettingsBinding(LinearLayout rootView, RadioButton button1,
            RadioGroup radioGroup, MaterialButton button2, RadioButton button3,
            CenterTitleToolbar toolbar) {
        this.rootView = rootView;
        this.firstOption = button1;
        this.optionGroup = radioGroup;
        this.saveButton = button2;
        this.secondOption = button3;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RadioSettingsBinding bind(View rootView) {
        int id;
        // Lookups run in this order and stop at the first missing view. id keeps the last ID tried
        // so getResourceName can name it in the exception.
        id = ViewIds.saveButton;
        MaterialButton button2 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if(button2 != null) {
            id = ViewIds.firstOption;
            RadioButton button1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if(button1 != null) {
                id = ViewIds.secondOption;
                RadioButton button3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                if(button3 != null) {
                    id = ViewIds.optionGroup;
                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                    if(radioGroup != null) {
                        id = ViewIds.toolbar;
                        CenterTitleToolbar toolbar = (CenterTitleToolbar) ViewBindings.findChildViewById(rootView,
                                id);
                        if(toolbar != null) {
                            // A root that is not a LinearLayout fails here with ClassCastException
                            // rather than the missing-view exception.
                            return new RadioSettingsBinding((LinearLayout) rootView, button1,
                                    radioGroup, button2, button3, toolbar);
                        }

                    }

                }

            }

        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
