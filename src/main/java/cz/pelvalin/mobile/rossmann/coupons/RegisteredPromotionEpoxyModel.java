/*
 * Wraps the registered promotion list item for an Epoxy controller. It exposes fluent setters for
 * the promotion, the client's points, the activation button state, and the activate and deactivate
 * callbacks. Each setter calls onMutation() before writing, which lets the base model notice
 * changes made after the model was added. Equality and hashing cover all of these values plus
 * whether the bind and visibility listeners are set. The pre-bind and post-bind hooks check that
 * this state has not changed since addTo().
 */
package cz.pelvalin.mobile.rossmann.coupons;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Epoxy model for {@link RegisteredPromotionModel} with bind and visibility state listeners.
 */
public class RegisteredPromotionEpoxyModel extends RegisteredPromotionModel
        implements GeneratedModel<RegisteredPromotionModel.RegisteredPromotionHolder>, RegisteredPromotionModelBuilder {
    /**
     * Optional post-bind callback. Only its presence, not its identity, counts in equals() and
     * hashCode().
     */
    private OnModelBoundListener<RegisteredPromotionEpoxyModel, RegisteredPromotionModel.RegisteredPromotionHolder> boundListener;
    /**
     * Optional visibility callback, counted in equality and hashing only by whether it is set.
     */
    private OnModelVisibilityStateChangedListener<RegisteredPromotionEpoxyModel, RegisteredPromotionModel.RegisteredPromotionHolder> visibilityChangedListener;

    @Override
    protected RegisteredPromotionModel.RegisteredPromotionHolder createNewHolder(ViewParent parent) {
        return new RegisteredPromotionModel.RegisteredPromotionHolder();
    }

    @Override
    public void handlePostBind(RegisteredPromotionModel.RegisteredPromotionHolder object, int position) {
        // A local copy keeps the null check and the call on one reference.
        OnModelBoundListener<RegisteredPromotionEpoxyModel, RegisteredPromotionModel.RegisteredPromotionHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Placed after the listener so that changes a listener makes during binding are reported
        // as well.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RegisteredPromotionModel.RegisteredPromotionHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RegisteredPromotionEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RegisteredPromotionEpoxyModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public RegisteredPromotionEpoxyModel onPromotionClick(Function1<? super RegisteredPromotion, Unit> listener) {
        // Runs before the value changes, so a change to a model already added to a controller can
        // be detected before it takes effect.
        onMutation();
        super.setOnActivateClick(listener);
        return this;
    }

    @Override
    public RegisteredPromotionEpoxyModel onPromotionLongClick(Function1<? super RegisteredPromotion, Unit> listener) {
        onMutation();
        super.setOnDeactivateClick(listener);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RegisteredPromotionModel.RegisteredPromotionHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RegisteredPromotionModel.RegisteredPromotionHolder object) {
        OnModelVisibilityStateChangedListener<RegisteredPromotionEpoxyModel, RegisteredPromotionModel.RegisteredPromotionHolder> listener = visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public RegisteredPromotionEpoxyModel registeredPromotion(RegisteredPromotion registeredPromotion) {
        onMutation();
        this.registeredPromotion = registeredPromotion;
        return this;
    }

    @Override
    public void unbind(RegisteredPromotionModel.RegisteredPromotionHolder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RegisteredPromotionEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RegisteredPromotionEpoxyModel that = (RegisteredPromotionEpoxyModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        // The promotion and the callbacks below are compared with equals(), so a new callback
        // object on each build can make otherwise identical models unequal.
        if (registeredPromotion != null ? !registeredPromotion.equals(that.registeredPromotion) : that.registeredPromotion != null) {
            return false;
        }
        if (getAvailablePoints() != null ? !getAvailablePoints().equals(that.getAvailablePoints()) : that.getAvailablePoints() != null) {
            return false;
        }
        if (getEnabled() != that.getEnabled()) {
            return false;
        }
        if (getOnActivateClick() != null ? !getOnActivateClick().equals(that.getOnActivateClick()) : that.getOnActivateClick() != null) {
            return false;
        }
        if (getOnDeactivateClick() != null ? !getOnDeactivateClick().equals(that.getOnDeactivateClick()) : that.getOnDeactivateClick() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same values as equals() in the same order. Listener presence adds 1 or 0,
        // and null values add 0, which keeps hashCode() consistent with equals().
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (registeredPromotion != null ? registeredPromotion.hashCode() : 0);
        result = 31 * result + (getAvailablePoints() != null ? getAvailablePoints().hashCode() : 0);
        result = 31 * result + (getEnabled() ? 1 : 0);
        result = 31 * result + (getOnActivateClick() != null ? getOnActivateClick().hashCode() : 0);
        result = 31 * result + (getOnDeactivateClick() != null ? getOnDeactivateClick().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels use the builder names: clientPoints is read from getAvailablePoints() and
        // activationButtonEnabled from getEnabled(). The callbacks are not printed.
        return "RegisteredPromotionModel_{" +
                "registeredPromotion=" + registeredPromotion +
                ", clientPoints=" + getAvailablePoints() +
                ", activationButtonEnabled=" + getEnabled() +
                "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the model joins the controller, so the debug checks start from the state it
        // had when added.
        addWithDebugValidation(controller);
    }

    @Override
    public RegisteredPromotionEpoxyModel activationButtonEnabled(boolean activationButtonEnabled) {
        onMutation();
        super.setEnabled(activationButtonEnabled);
        return this;
    }

    @Override
    public RegisteredPromotionEpoxyModel clientPoints(Integer clientPoints) {
        onMutation();
        super.setAvailablePoints(clientPoints);
        return this;
    }
}
