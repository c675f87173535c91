/*
 * Binds a settings screen whose LinearLayout root holds a toolbar, a radio group with two options
 * and a save button. bind is the only factory. It looks up five views in turn and builds the
 * binding only when all are present; otherwise it throws naming the first missing ID.
 */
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

public final class RadioSettingsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RadioButton firstOption;

    /**
     * Filled from the constructor's radioGroup parameter, which bind finds through
     * ViewIds.optionGroup.
     */
    public final RadioGroup optionGroup;

    public final MaterialButton saveButton;

    public final RadioButton secondOption;

    public final CenterTitleToolbar toolbar;

    private RadioSettingsBinding(LinearLayout rootView, RadioButton firstOption,
            RadioGroup radioGroup, MaterialButton saveButton, RadioButton secondOption,
            CenterTitleToolbar toolbar) {
        this.rootView = rootView;
        this.firstOption = firstOption;
        this.optionGroup = radioGroup;
        this.saveButton = saveButton;
        this.secondOption = secondOption;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RadioSettingsBinding bind(View rootView) {
        // Lookups run saveButton, firstOption, secondOption, optionGroup, toolbar, while the
        // constructor takes firstOption, radioGroup, saveButton, secondOption, toolbar. The two
        // RadioButton arguments share a type, so swapping them would still compile.
        int id;
        id = ViewIds.saveButton;
        MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if(saveButton != null) {
            id = ViewIds.firstOption;
            RadioButton firstOption = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if(firstOption != null) {
                id = ViewIds.secondOption;
                RadioButton secondOption = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                if(secondOption != null) {
                    id = ViewIds.optionGroup;
                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                    if(radioGroup != null) {
                        id = ViewIds.toolbar;
                        CenterTitleToolbar toolbar = (CenterTitleToolbar) ViewBindings.findChildViewById(rootView,
                                id);
                        if(toolbar != null) {
                            // The root is cast to LinearLayout only after all five lookups
                            // succeed, so a missing view is reported before a wrong root type.
                            return new RadioSettingsBinding((LinearLayout) rootView, firstOption,
                                    radioGroup, saveButton, secondOption, toolbar);
                        }

                    }

                }

            }

        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
