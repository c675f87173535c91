/*
 * Epoxy model for a selected-filter row holding one FilterGroup, built on SelectedFilterModel and
 * its SelectedFilterHolder and configured through FilterDetailModelBuilder. It carries two
 * callbacks: a no-argument one stored as the clear listener and one that receives the FilterGroup.
 * Every setter calls onMutation before assigning an inherited field, and addTo records the state
 * hash that both bind hooks recheck. equals and hashCode cover the group and both callbacks
 * through equals, so fresh function objects on each rebuild make the model differ.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import filter2.FilterGroup;

public class FilterDetailModel extends SelectedFilterModel implements GeneratedModel<SelectedFilterModel.SelectedFilterHolder>, FilterDetailModelBuilder {
    private OnModelBoundListener<FilterDetailModel, SelectedFilterModel.SelectedFilterHolder> boundListener;
    private OnModelVisibilityStateChangedListener<FilterDetailModel, SelectedFilterModel.SelectedFilterHolder> visibilityListener;
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public FilterDetailModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FilterDetailModel setIdCharSequence(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public FilterDetailModel onClick(kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
        onMutation();
        super.onClearClickListener = onClick;
        return this;
    }

    @Override
    public FilterDetailModel item(FilterGroup item) {
        // The reference is stored without copying, and the bind checks recompute hashCode from it,
        // so if the group's hash changed after addTo, binding would fail.
        onMutation();
        super.item = item;
        return this;
    }

    @Override
    public FilterDetailModel onItemClick(kotlin.jvm.functions.Function1<? super FilterGroup, kotlin.Unit> onItemClick) {
        onMutation();
        super.clickListener = onItemClick;
        return this;
    }

    @Override
    protected SelectedFilterModel.SelectedFilterHolder createNewHolder(ViewParent viewParent) {
        return new SelectedFilterModel.SelectedFilterHolder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, SelectedFilterModel.SelectedFilterHolder selectedFilterHolder, int position) {
        // Compares against the state hash taken in addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(SelectedFilterModel.SelectedFilterHolder selectedFilterHolder, int position) {
        OnModelBoundListener<FilterDetailModel, SelectedFilterModel.SelectedFilterHolder> l = this.boundListener;
        if (l != null) {
            l.onModelBound(this, selectedFilterHolder, position);
        }
        // Comes after the listener, so changes the listener makes are caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SelectedFilterModel.SelectedFilterHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SelectedFilterModel.SelectedFilterHolder holder) {
        OnModelVisibilityStateChangedListener<FilterDetailModel, SelectedFilterModel.SelectedFilterHolder> l = this.visibilityListener;
        if (l != null) {
            l.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(SelectedFilterModel.SelectedFilterHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof FilterDetailModel)) return false;
        if (!super.equals(o)) return false;
        FilterDetailModel that = (FilterDetailModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
            return false;
        }
        if (onClearClickListener != null ? !onClearClickListener.equals(that.onClearClickListener) : that.onClearClickListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
        result = 31 * result + (onClearClickListener != null ? onClearClickListener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only the item; callbacks and listeners are omitted.
        return "FilterDetailModel_{" +
                "item=" + item +
                "}" + super.toString();
    }
}
