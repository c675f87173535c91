/*
 * Builds a list model for a section title on an empty-state screen, holding a text and an optional
 * top margin on the TextWithMarginModel base. setText and setMarginTop call onMutation before
 * storing, and addTo records the hash with debug validation. handlePreBind and handlePostBind
 * compare against that recorded hash, so both values take part in equals and hashCode. Optional
 * bind and visibility listeners are called before the base class sees each event.
 */
package cz.pelvalin.mobile.view;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class EmptyStateSectionTitleEpoxyModel extends TextWithMarginModel
        implements GeneratedModel<TextWithMarginModel.Holder>, EmptyStateSectionTitleModelBuilder {
    /**
     * Called by handlePostBind; equality and hash count only whether it is set.
     */
    private OnModelBoundListener<EmptyStateSectionTitleEpoxyModel, TextWithMarginModel.Holder> boundListener;
    /**
     * Notified before the base class in onVisibilityStateChanged; equality and hash count only
     * whether it is set.
     */
    private OnModelVisibilityStateChangedListener<EmptyStateSectionTitleEpoxyModel, TextWithMarginModel.Holder> visibilityStateChangedListener;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyStateSectionTitleEpoxyModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        EmptyStateSectionTitleEpoxyModel titleModel = (EmptyStateSectionTitleEpoxyModel) obj;
        // Listeners match by presence alone, so two different non-null listeners do not make the
        // models unequal.
        if ((this.boundListener == null) != (titleModel.boundListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (titleModel.visibilityStateChangedListener == null)) {
            return false;
        }
        // Null-safe: two null texts are equal, a null and a value are not.
        if (getText() == null ? titleModel.getText() != null : !getText().equals(titleModel.getText())) {
            return false;
        }
        // marginTop is an Integer compared by equals, so two separately boxed 16s are equal where
        // == might not be.
        return getMarginTop() == null ? titleModel.getMarginTop() == null : getMarginTop().equals(titleModel.getMarginTop());
    }

    @Override
    public int hashCode() {
        // With base hash h, no listeners, null text and null margin, every added term is 0, so the
        // result is h times 31 to the sixth.
        return (((((super.hashCode() * 31 + (this.boundListener != null ? 1 : 0)) * 31 + 0) * 31 + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31 + 0) * 31
                + (getText() != null ? getText().hashCode() : 0)) * 31 + (getMarginTop() != null ? getMarginTop().hashCode() : 0);
    }

    @Override
    protected TextWithMarginModel.Holder createNewHolder(ViewParent viewParent) {
        // A fresh holder per call; the view parent is ignored.
        return new TextWithMarginModel.Holder();
    }

    @Override
    public void handlePostBind(TextWithMarginModel.Holder holder, int position) {
        OnModelBoundListener<EmptyStateSectionTitleEpoxyModel, TextWithMarginModel.Holder> listener = this.boundListener;
        if (listener != null) {
            // The listener runs before the check, so a change it makes during bind is reported.
            listener.onModelBound(this, holder, position);
        }
        // Fails only when the current hash differs from the one recorded in addTo.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, TextWithMarginModel.Holder holder, int position) {
        // Catches a setter called after the model was added but before it was bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public EmptyStateSectionTitleEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EmptyStateSectionTitleEpoxyModel setId(CharSequence id) {
        // Sends the text to the CharSequence form of id, which gives equal strings the same
        // numeric id.
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        // Shows text and margin first, then the base class's own text.
        return "EmptyStateSectionTitleModel_{text=" + getText() + ", marginTop=" + getMarginTop() + "}" + super.toString();
    }

    @Override
    public EmptyStateSectionTitleEpoxyModel setMarginTop(Integer marginTop) {
        onMutation();
        // onMutation runs before the base updates the margin; null is accepted and hashes to 0.
        super.updateMarginTop(marginTop);
        return this;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // addWithDebugValidation runs after the base add and records the hash that the bind checks
        // compare with.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TextWithMarginModel.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TextWithMarginModel.Holder holder) {
        OnModelVisibilityStateChangedListener<EmptyStateSectionTitleEpoxyModel, TextWithMarginModel.Holder> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            // The listener is notified first, then the base class.
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public EmptyStateSectionTitleEpoxyModel setText(String text) {
        onMutation();
        // Goes through the base updateText rather than a field, and the getters read the value
        // back.
        super.updateText(text);
        return this;
    }

    @Override
    public void unbind(TextWithMarginModel.Holder holder) {
        super.unbind(holder);
    }
}
