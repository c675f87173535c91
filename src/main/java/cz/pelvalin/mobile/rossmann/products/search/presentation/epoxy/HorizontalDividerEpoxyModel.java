/*
 * Epoxy model built on SectionHeaderModel and its SectionHeaderHolder, with no data fields of its
 * own. Through HorizontalDividerModelBuilder it takes an id, a bound listener and a span size
 * override. Beyond the superclass, equals and hashCode look only at whether the bound and
 * visibility listeners are set. addTo records the model so handlePreBind and handlePostBind can
 * report a change made after it was added.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class HorizontalDividerEpoxyModel extends SectionHeaderModel implements GeneratedModel<SectionHeaderModel.SectionHeaderHolder>, HorizontalDividerModelBuilder {
    /**
     * Called after each bind with this model, the holder and the position. Only its presence
     * counts in equals and hashCode.
     */
    private OnModelBoundListener<HorizontalDividerEpoxyModel, SectionHeaderModel.SectionHeaderHolder> onModelBoundListener;
    /**
     * Notified before the superclass on each visibility state change. It counts only by being null
     * or not.
     */
    private OnModelVisibilityStateChangedListener<HorizontalDividerEpoxyModel, SectionHeaderModel.SectionHeaderHolder> onVisibilityChangedListener;

    @Override
    protected SectionHeaderHolder createNewHolder(ViewParent parent) {
        return new SectionHeaderHolder();
    }

    @Override
    public void handlePostBind(SectionHeaderHolder holder, int position) {
        OnModelBoundListener<HorizontalDividerEpoxyModel, SectionHeaderModel.SectionHeaderHolder> listener = this.onModelBoundListener;
        // The listener runs before the validation, so a change it makes during bind is caught by
        // the check that follows.
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SectionHeaderHolder sectionHeaderHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, sectionHeaderHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SectionHeaderHolder sectionHeaderHolder) {
        OnModelVisibilityStateChangedListener<HorizontalDividerEpoxyModel, SectionHeaderModel.SectionHeaderHolder> listener = this.onVisibilityChangedListener;
        // The listener gets this model, the holder and the state before the superclass handles it.
        if (listener != null) {
            listener.onVisibilityStateChanged(this, sectionHeaderHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, sectionHeaderHolder);
    }

    @Override
    public void unbind(SectionHeaderHolder sectionHeaderHolder) {
        super.unbind(sectionHeaderHolder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof HorizontalDividerEpoxyModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        HorizontalDividerEpoxyModel horizontalDividerEpoxyModel = (HorizontalDividerEpoxyModel)object;
        if (this.onModelBoundListener == null != (horizontalDividerEpoxyModel.onModelBoundListener == null)) {
            return false;
        }
        // This last check returns true only when both models have a visibility listener or neither
        // does.
        return this.onVisibilityChangedListener == null == (horizontalDividerEpoxyModel.onVisibilityChangedListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        int boundHash = this.onModelBoundListener != null ? 1 : 0;
        int visibilityHash = this.onVisibilityChangedListener == null ? 0 : 1;
        // Two fixed zero slots sit between the flags. With super.hashCode() of 1, a bound listener
        // and no visibility listener, the steps give 32, 992, 30752 and 953312.
        return (((result * 31 + boundHash) * 31 + 0) * 31 + visibilityHash) * 31 + 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, SectionHeaderHolder sectionHeaderHolder, int position) {
        // Reports, with this position, a model whose state has changed since addTo recorded it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public HorizontalDividerEpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public HorizontalDividerEpoxyModel setId(CharSequence charSequence) {
        // Epoxy's id(CharSequence) derives the numeric id from the text, and setId is the builder
        // name for it.
        super.id(charSequence);
        return this;
    }

    @Override
    public HorizontalDividerEpoxyModel setOnModelBoundListener(OnModelBoundListener<HorizontalDividerEpoxyModel, SectionHeaderModel.SectionHeaderHolder> listener) {
        // onMutation() runs before the assignment, since listener presence takes part in equals and
        // hashCode.
        this.onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public HorizontalDividerEpoxyModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        // Hands the callback to Epoxy's spanSizeOverride and returns this typed as the divider
        // model.
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        return "HorizontalDividerModel_{}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The superclass adds the model first, then addWithDebugValidation keeps the state the
        // bind checks compare with.
        this.addWithDebugValidation(controller);
    }


}
