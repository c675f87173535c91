/*
 * Wraps the coupon filter list item so that an Epoxy controller can place it in a list. It adds
 * optional bind and visibility callbacks and debug checks that the model is not changed once
 * added. The filter callback passed to the constructor goes straight to CouponFilterModel, and
 * this class adds only the two listener fields. addTo() records the model with a controller, and
 * the pre-bind and post-bind hooks then verify it is unchanged.
 */
package cz.pelvalin.mobile.rossmann.coupons;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotionType;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Epoxy model for {@link CouponFilterModel} with bind and visibility state listeners.
 */
public class CouponsFilterModel extends CouponFilterModel implements GeneratedModel<CouponFilterModel.CouponFilterHolder>, CouponsFilterModelBuilder {
    /**
     * Optional callback run after each bind, where null means no call. equals() and hashCode()
     * look only at whether it is set, not at which instance it is.
     */
    private OnModelBoundListener<CouponsFilterModel, CouponFilterModel.CouponFilterHolder> boundListener;
    /**
     * Optional callback for visibility state changes. equals() and hashCode() treat it like
     * boundListener.
     */
    private OnModelVisibilityStateChangedListener<CouponsFilterModel, CouponFilterModel.CouponFilterHolder> visibilityChangedListener;

    public CouponsFilterModel(Function1<? super RegisteredPromotionType, Unit> selectedFilterFlow) {
        super(selectedFilterFlow);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CouponsFilterModel)) {
            return false;
        }
        // The superclass compares the fields of CouponFilterModel, and this override adds only the
        // listener presence checks.
        if (!super.equals(o)) {
            return false;
        }
        CouponsFilterModel that = (CouponsFilterModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (0);
        return result;
    }

    @Override
    protected CouponFilterModel.CouponFilterHolder createNewHolder(ViewParent parent) {
        return new CouponFilterModel.CouponFilterHolder();
    }

    @Override
    public void handlePostBind(CouponFilterModel.CouponFilterHolder object, int position) {
        // Read into a local once, so the null check and the call use the same reference.
        OnModelBoundListener<CouponsFilterModel, CouponFilterModel.CouponFilterHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Runs after the listener, so a listener that changes the model during binding is also
        // caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CouponFilterModel.CouponFilterHolder object, int position) {
        // Catches changes made between addTo() and binding by comparing against the state captured
        // when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CouponsFilterModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CouponsFilterModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CouponFilterModel.CouponFilterHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CouponFilterModel.CouponFilterHolder object) {
        // The external listener runs before the superclass handles the same state change.
        OnModelVisibilityStateChangedListener<CouponsFilterModel, CouponFilterModel.CouponFilterHolder> listener = visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public String toString() {
        return "CouponsFilterModel_{}" + super.toString();
    }

    @Override
    public void unbind(CouponFilterModel.CouponFilterHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Order matters: the model joins the controller first and is then registered for debug
        // validation, so later checks start from the state it had when added.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
