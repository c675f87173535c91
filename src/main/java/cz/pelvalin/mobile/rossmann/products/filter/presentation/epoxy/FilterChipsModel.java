/*
 * Epoxy model for a group of chips built from SortingOption values, on top of ChipGroupModel and
 * its ChipGroupHolder and filled through FilterChipsModelBuilder. The controller sets the options,
 * the selected value string and a callback that receives a string, and each setter runs onMutation
 * before writing. addTo records the state hash, which both bind hooks recheck. Unlike the bind and
 * visibility listeners, the selection callback is compared with equals, so supplying a different
 * function object marks the model as changed.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

import filter.SortingOption;

public class FilterChipsModel extends ChipGroupModel implements GeneratedModel<ChipGroupModel.ChipGroupHolder>, FilterChipsModelBuilder {
    private OnModelBoundListener<FilterChipsModel, ChipGroupModel.ChipGroupHolder> boundListener;
    private OnModelVisibilityStateChangedListener<FilterChipsModel, ChipGroupModel.ChipGroupHolder> visibilityListener;
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public FilterChipsModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FilterChipsModel setIdCharSequence(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public FilterChipsModel items(List<SortingOption> items) {
        onMutation();
        super.setChips(items);
        return this;
    }

    @Override
    public FilterChipsModel selectedItem(String selectedItem) {
        onMutation();
        super.setSelectedValue(selectedItem);
        return this;
    }

    @Override
    public FilterChipsModel onItemSelected(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onItemSelected) {
        onMutation();
        // Writes the inherited field directly. A lambda object without its own equals compares by
        // identity, so passing a new lambda on every build makes equals fail and the row rebind.
        super.checkListener = onItemSelected;
        return this;
    }

    @Override
    protected ChipGroupModel.ChipGroupHolder createNewHolder(ViewParent viewParent) {
        return new ChipGroupModel.ChipGroupHolder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ChipGroupModel.ChipGroupHolder chipGroupHolder, int position) {
        // Fails if any setter ran after addTo recorded the hash.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ChipGroupModel.ChipGroupHolder chipGroupHolder, int position) {
        OnModelBoundListener<FilterChipsModel, ChipGroupModel.ChipGroupHolder> l = this.boundListener;
        if (l != null) {
            l.onModelBound(this, chipGroupHolder, position);
        }
        // Checked after the listener, so a mutating bound listener is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChipGroupModel.ChipGroupHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ChipGroupModel.ChipGroupHolder holder) {
        OnModelVisibilityStateChangedListener<FilterChipsModel, ChipGroupModel.ChipGroupHolder> l = this.visibilityListener;
        if (l != null) {
            l.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(ChipGroupModel.ChipGroupHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof FilterChipsModel)) return false;
        if (!super.equals(o)) return false;
        FilterChipsModel that = (FilterChipsModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (getChips() != null ? !getChips().equals(that.getChips()) : that.getChips() != null) {
            return false;
        }
        if (getSelectedValue() != null ? !getSelectedValue().equals(that.getSelectedValue()) : that.getSelectedValue() != null) {
            return false;
        }
        if (checkListener != null ? !checkListener.equals(that.checkListener) : that.checkListener != null) {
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
        result = 31 * result + (getChips() != null ? getChips().hashCode() : 0);
        result = 31 * result + (getSelectedValue() != null ? getSelectedValue().hashCode() : 0);
        result = 31 * result + (checkListener != null ? checkListener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only items and the selection are printed; the callback and listeners are left out.
        return "FilterChipsModel_{" +
                "items=" + getChips() +
                ", selectedItem=" + getSelectedValue() +
                "}" + super.toString();
    }
}
