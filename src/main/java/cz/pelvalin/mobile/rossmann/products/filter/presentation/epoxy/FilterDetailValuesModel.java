/*
 * Epoxy model for one selectable filter value backed by a FilterItemVo, on FilterValueModel and
 * its FilterValueHolder, configured through FilterDetailValuesModelBuilder. The controller
 * supplies the item, a boolean stored as the checked state and a callback taking a string and a
 * boolean. Each setter calls onMutation before writing, and addTo records the state hash that the
 * pre- and post-bind hooks recheck. Because the checked flag takes part in equals and hashCode,
 * toggling it yields a model the Epoxy diff sees as changed.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import filter2.FilterItemVo;

public class FilterDetailValuesModel extends FilterValueModel implements GeneratedModel<FilterValueModel.FilterValueHolder>, FilterDetailValuesModelBuilder {
    private OnModelBoundListener<FilterDetailValuesModel, FilterValueModel.FilterValueHolder> boundListener;
    private OnModelVisibilityStateChangedListener<FilterDetailValuesModel, FilterValueModel.FilterValueHolder> visibilityListener;
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public FilterDetailValuesModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FilterDetailValuesModel setIdCharSequence(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public FilterDetailValuesModel hasStartIcon(boolean hasStartIcon) {
        onMutation();
        super.setChecked(hasStartIcon);
        return this;
    }

    @Override
    public FilterDetailValuesModel item(FilterItemVo item) {
        onMutation();
        super.item = item;
        return this;
    }

    @Override
    public FilterDetailValuesModel onCheckedChange(kotlin.jvm.functions.Function2<? super String, ? super Boolean, kotlin.Unit> onCheckedChange) {
        onMutation();
        // Stored in the inherited clickListener field and compared with equals, so a new function
        // object on each build counts as a change.
        super.clickListener = onCheckedChange;
        return this;
    }

    @Override
    protected FilterValueModel.FilterValueHolder createNewHolder(ViewParent viewParent) {
        return new FilterValueModel.FilterValueHolder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, FilterValueModel.FilterValueHolder filterValueHolder, int position) {
        // Fails if the model was mutated between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(FilterValueModel.FilterValueHolder filterValueHolder, int position) {
        OnModelBoundListener<FilterDetailValuesModel, FilterValueModel.FilterValueHolder> l = this.boundListener;
        if (l != null) {
            l.onModelBound(this, filterValueHolder, position);
        }
        // Runs after the listener, so a mutating bound listener is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FilterValueModel.FilterValueHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, FilterValueModel.FilterValueHolder holder) {
        OnModelVisibilityStateChangedListener<FilterDetailValuesModel, FilterValueModel.FilterValueHolder> l = this.visibilityListener;
        if (l != null) {
            l.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(FilterValueModel.FilterValueHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof FilterDetailValuesModel)) return false;
        if (!super.equals(o)) return false;
        FilterDetailValuesModel that = (FilterDetailValuesModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (getChecked() != that.getChecked()) {
            return false;
        }
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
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
        result = 31 * result + (getChecked() ? 1 : 0);
        result = 31 * result + (item != null ? item.hashCode() : 0);
        result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the checked flag and the item; the callback and listeners are left out.
        return "FilterDetailValuesModel_{" +
                "hasStartIcon=" + getChecked() +
                ", item=" + item +
                "}" + super.toString();
    }
}
