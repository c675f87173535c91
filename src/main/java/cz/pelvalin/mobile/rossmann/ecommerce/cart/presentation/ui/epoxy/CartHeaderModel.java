/*
 * Wraps the cart summary header for an Epoxy controller, with fluent setters for the cart detail,
 * the edit callback, the Context and an id built from numbers. Each setter calls onMutation()
 * before writing. equals() and hashCode() cover those values plus whether the bind and visibility
 * listeners are set, which lets a controller tell whether the header changed. addTo() registers
 * the model for debug validation, and the bind hooks then check that its state has not changed
 * since.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.epoxy;

import android.content.Context;
import android.view.ViewParent;

import app.cart.detail.CartDetailVo;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Epoxy model for {@link CartSummaryModel} with bind and visibility state listeners.
 */
public class CartHeaderModel extends CartSummaryModel
        implements GeneratedModel<CartSummaryModel.Holder>, CartHeaderModelBuilder {
    /**
     * Optional post-bind listener; equals() and hashCode() consider only whether it is set.
     */
    private OnModelBoundListener<CartHeaderModel, CartSummaryModel.Holder> boundListener;
    /**
     * Optional visibility listener, also counted only by whether it is set.
     */
    private OnModelVisibilityStateChangedListener<CartHeaderModel, CartSummaryModel.Holder> visibilityChangedListener;

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CartSummaryModel.Holder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CartSummaryModel.Holder object) {
        // The listener runs before the superclass handles the same visibility state.
        OnModelVisibilityStateChangedListener<CartHeaderModel, CartSummaryModel.Holder> listener = visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(CartSummaryModel.Holder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CartHeaderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CartHeaderModel that = (CartHeaderModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        // The Context is compared with equals(), so a different Context object can make two
        // headers with the same cart unequal.
        if (context != null ? !context.equals(that.context) : that.context != null) {
            return false;
        }
        if (getCartItem() != null ? !getCartItem().equals(that.getCartItem()) : that.getCartItem() != null) {
            return false;
        }
        // Also compared with equals(), so a new edit callback object on each build can make the
        // header unequal to the previous one.
        if (getOnEditClick() != null ? !getOnEditClick().equals(that.getOnEditClick()) : that.getOnEditClick() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Follows the same order and values as equals(). Listener presence adds 1 or 0, and null
        // values add 0.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (context != null ? context.hashCode() : 0);
        result = 31 * result + (getCartItem() != null ? getCartItem().hashCode() : 0);
        result = 31 * result + (getOnEditClick() != null ? getOnEditClick().hashCode() : 0);
        return result;
    }

    @Override
    public CartHeaderModel cartItem(CartDetailVo cartItem) {
        onMutation();
        super.setCartItem(cartItem);
        return this;
    }

    @Override
    public CartHeaderModel onEditClick(Function0<Unit> onEditClick) {
        onMutation();
        super.setOnEditClick(onEditClick);
        return this;
    }

    @Override
    public String toString() {
        // Only the context and cart item are printed, not the edit callback.
        return "CartHeaderModel_{" +
                "context=" + context +
                ", cartItem=" + getCartItem() +
                "}" + super.toString();
    }

    @Override
    public CartHeaderModel context(Context context) {
        onMutation();
        // Written straight to the field, while the cart item and the edit callback go through
        // superclass setters.
        this.context = context;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the model joins the controller, so validation starts from the state as added.
        addWithDebugValidation(controller);
    }

    @Override
    protected CartSummaryModel.Holder createNewHolder(ViewParent parent) {
        return new CartSummaryModel.Holder();
    }

    @Override
    public void handlePostBind(CartSummaryModel.Holder object, int position) {
        OnModelBoundListener<CartHeaderModel, CartSummaryModel.Holder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Checked after the listener, so changes made during binding are caught too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CartSummaryModel.Holder object, int position) {
        // Catches changes made between addTo() and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CartHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CartHeaderModel numbers(Number... numbers) {
        // The varargs array goes to super.id(), which derives the id from the given numbers. A
        // call with no numbers passes an empty array.
        super.id(numbers);
        return this;
    }
}
