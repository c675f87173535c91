package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;

/**
 * Binds a LinearLayout holding two texts separated by a Space view.
 */
public final class SpacedTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView textTitle;

    public final AppCompatTextView textSubtitle;

    public final Space spaceTop;

    private SpacedTextBinding(LinearLayout rootView, AppCompatTextView text1,
            AppCompatTextView text2, Space spaceTop) {
        this.rootView = rootView;
        this.textTitle = text1;
        this.textSubtitle = text2;
        this.spaceTop = spaceTop;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SpacedTextBinding bind(View rootView) {
        int id;
        // The lookup order is space, caption, text. firstText comes from caption and secondText
        // from text. The first missing view stops the chain and its ID is reported.
        id = ViewIds.space;
        Space spaceTop = (Space) ViewBindings.findChildViewById(rootView, id);
        if(spaceTop != null) {
            id = ViewIds.caption;
            AppCompatTextView text1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if(text1 != null) {
                id = ViewIds.text;
                AppCompatTextView text2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if(text2 != null) {
                    return new SpacedTextBinding((LinearLayout) rootView, text1, text2, spaceTop);
                }

            }

        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
