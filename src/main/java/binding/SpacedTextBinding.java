/*
 * Binds a LinearLayout root holding a Space and two AppCompatTextView children to typed fields.
 * bind is the only factory and needs a root that is already inflated. It throws naming the first
 * missing ID, and casts the root only after all three views are found.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;

public final class SpacedTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView textTitle;

    public final AppCompatTextView textSubtitle;

    /**
     * Found through ViewIds.space; bind looks it up first but passes it last to the constructor.
     */
    public final Space spaceTop;

    private SpacedTextBinding(LinearLayout rootView, AppCompatTextView textTitle,
            AppCompatTextView textSubtitle, Space spaceTop) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.spaceTop = spaceTop;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SpacedTextBinding bind(View rootView) {
        int id;
        // The lookup order is space, caption, text. textTitle comes from caption and textSubtitle
        // from text. The first missing view stops the chain and its ID is reported.
        id = ViewIds.space;
        Space spaceTop = (Space) ViewBindings.findChildViewById(rootView, id);
        if(spaceTop != null) {
            id = ViewIds.caption;
            AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if(textTitle != null) {
                id = ViewIds.text;
                AppCompatTextView textSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if(textSubtitle != null) {
                    // Arguments go in the order textTitle, textSubtitle, spaceTop. The two text
                    // views share a type, so a swap here would compile.
                    return new SpacedTextBinding((LinearLayout) rootView, textTitle, textSubtitle, spaceTop);
                }

            }

        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
