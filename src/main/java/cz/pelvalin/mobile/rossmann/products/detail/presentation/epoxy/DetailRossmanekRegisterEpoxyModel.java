/*
 * Epoxy model for a register call-to-action row, built on DetailRossmanekRegisterModel and its
 * RegisterHolder and exposed to controllers through DetailRossmanekRegisterModelBuilder. Apart
 * from the id, its only settable state is a no-argument click callback, stored via
 * setRegisterClickListener after onMutation guards against changes to an added model. addTo
 * records the state hash and both bind hooks recheck it. Because equals and hashCode look only at
 * whether the callback is present, replacing one callback with another does not make the row
 * differ.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class DetailRossmanekRegisterEpoxyModel extends DetailRossmanekRegisterModel implements GeneratedModel<DetailRossmanekRegisterModel.RegisterHolder>, DetailRossmanekRegisterModelBuilder {
    private OnModelBoundListener<DetailRossmanekRegisterEpoxyModel, DetailRossmanekRegisterModel.RegisterHolder> boundListener;
    private OnModelVisibilityStateChangedListener<DetailRossmanekRegisterEpoxyModel, DetailRossmanekRegisterModel.RegisterHolder> visibilityListener;
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public DetailRossmanekRegisterEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DetailRossmanekRegisterEpoxyModel setIdCharSequence(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public DetailRossmanekRegisterEpoxyModel onClick2(kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
        onMutation();
        super.setRegisterClickListener(onClick);
        return this;
    }

    @Override
    protected DetailRossmanekRegisterModel.RegisterHolder createNewHolder(ViewParent viewParent) {
        return new RegisterHolder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DetailRossmanekRegisterModel.RegisterHolder registerHolder, int position) {
        // Compares the current state hash against the one recorded in addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DetailRossmanekRegisterModel.RegisterHolder registerHolder, int position) {
        OnModelBoundListener<DetailRossmanekRegisterEpoxyModel, DetailRossmanekRegisterModel.RegisterHolder> l = this.boundListener;
        if (l != null) {
            l.onModelBound(this, registerHolder, position);
        }
        // Placed after the listener call, so a listener that mutates the model fails here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DetailRossmanekRegisterModel.RegisterHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DetailRossmanekRegisterModel.RegisterHolder holder) {
        OnModelVisibilityStateChangedListener<DetailRossmanekRegisterEpoxyModel, DetailRossmanekRegisterModel.RegisterHolder> l = this.visibilityListener;
        if (l != null) {
            l.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(DetailRossmanekRegisterModel.RegisterHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof DetailRossmanekRegisterEpoxyModel)) return false;
        if (!super.equals(o)) return false;
        DetailRossmanekRegisterEpoxyModel that = (DetailRossmanekRegisterEpoxyModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((getRegisterClickListener() == null) != (that.getRegisterClickListener() == null)) {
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
        result = 31 * result + (getRegisterClickListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the DetailRossmanekRegisterModel_ label with no fields, followed by the base
        // description.
        return "DetailRossmanekRegisterModel_{" +
                "}" + super.toString();
    }
}
