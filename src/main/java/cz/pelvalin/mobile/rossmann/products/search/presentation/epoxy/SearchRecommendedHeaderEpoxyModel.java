/*
 * Epoxy model built on SkeletonItemModel and its SkeletonItemHolder, with no data fields of its
 * own. Through SearchRecommendedHeaderModelBuilder it takes an id and a span size override. Beyond
 * the superclass, equals and hashCode depend only on whether the bound and visibility listeners
 * are set. addTo records the model for the checks that handlePreBind and handlePostBind run.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class SearchRecommendedHeaderEpoxyModel extends SkeletonItemModel implements GeneratedModel<SkeletonItemModel.SkeletonItemHolder>, SearchRecommendedHeaderModelBuilder {
    /**
     * Called after each bind with this model, the holder and the position. Only its presence is
     * compared.
     */
    private OnModelBoundListener<SearchRecommendedHeaderEpoxyModel, SkeletonItemModel.SkeletonItemHolder> onModelBoundListener;
    /**
     * Notified ahead of the superclass on each visibility state change. It counts only by being
     * set or not.
     */
    private OnModelVisibilityStateChangedListener<SearchRecommendedHeaderEpoxyModel, SkeletonItemModel.SkeletonItemHolder> onVisibilityChangedListener;

    @Override
    protected SkeletonItemHolder createNewHolder(ViewParent parent) {
        return new SkeletonItemHolder();
    }

    @Override
    public void handlePostBind(SkeletonItemHolder holder, int position) {
        OnModelBoundListener<SearchRecommendedHeaderEpoxyModel, SkeletonItemModel.SkeletonItemHolder> listener = this.onModelBoundListener;
        // The listener runs before the validation, so a change it makes during bind is caught by
        // the following check.
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SkeletonItemHolder skeletonItemHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, skeletonItemHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SkeletonItemHolder skeletonItemHolder) {
        OnModelVisibilityStateChangedListener<SearchRecommendedHeaderEpoxyModel, SkeletonItemModel.SkeletonItemHolder> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, skeletonItemHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, skeletonItemHolder);
    }

    @Override
    public void unbind(SkeletonItemHolder skeletonItemHolder) {
        super.unbind(skeletonItemHolder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof SearchRecommendedHeaderEpoxyModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        SearchRecommendedHeaderEpoxyModel searchRecommendedHeaderEpoxyModel = (SearchRecommendedHeaderEpoxyModel)object;
        if (this.onModelBoundListener == null != (searchRecommendedHeaderEpoxyModel.onModelBoundListener == null)) {
            return false;
        }
        // Returns true only when both models have a visibility listener or neither does.
        return this.onVisibilityChangedListener == null == (searchRecommendedHeaderEpoxyModel.onVisibilityChangedListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        int boundHash = this.onModelBoundListener != null ? 1 : 0;
        int visibilityHash = this.onVisibilityChangedListener == null ? 0 : 1;
        // With super.hashCode() of 1 and both listeners set, the steps give 32, 992, 30753 and
        // 953343. The zero slots still multiply the running value by 31.
        return (((result * 31 + boundHash) * 31 + 0) * 31 + visibilityHash) * 31 + 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, SkeletonItemHolder skeletonItemHolder, int position) {
        // Reports, with this position, a state change made after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SearchRecommendedHeaderEpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public SearchRecommendedHeaderEpoxyModel setId(CharSequence charSequence) {
        // Epoxy's id(CharSequence) turns the text into the numeric id.
        super.id(charSequence);
        return this;
    }

    @Override
    public SearchRecommendedHeaderEpoxyModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public String toString() {
        return "SearchRecommendedHeaderModel_{}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The superclass adds the model first, then the state used by the bind checks is recorded.
        this.addWithDebugValidation(controller);
    }
}
