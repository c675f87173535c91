/*
 * Wraps a single cart line for an Epoxy controller, with fluent setters for the order item,
 * whether it can be modified, the click, long-click and quantity-change callbacks, and the
 * coroutine scope. Each setter calls onMutation() before writing. The item and the modification
 * flag go through superclass setters, while the callbacks and the scope are written straight to
 * fields. equals() and hashCode() compare the item, flag and callbacks by value but the scope only
 * by whether it is set. addTo() and the bind hooks form the same debug check that the model stays
 * unchanged once added.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.epoxy;

import android.view.ViewParent;

import app.pricing.OrderItem;

import kotlinx.coroutines.CoroutineScope;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Epoxy model for {@link CartItemModel} with bind and visibility state listeners.
 */
public class CartItemEpoxyModel extends CartItemModel
        implements GeneratedModel<CartItemModel.Holder>, CartItemModelBuilder {
    /**
     * Optional post-bind listener, counted in equals() and hashCode() only by whether it is set.
     */
    private OnModelBoundListener<CartItemEpoxyModel, CartItemModel.Holder> boundListener;
    /**
     * Optional visibility listener, handled the same way as boundListener.
     */
    private OnModelVisibilityStateChangedListener<CartItemEpoxyModel, CartItemModel.Holder> visibilityChangedListener;

    @Override
    public CartItemEpoxyModel enableModification(boolean enableModification) {
        onMutation();
        super.setEnableModification(enableModification);
        return this;
    }

    @Override
    public void handlePostBind(CartItemModel.Holder object, int position) {
        OnModelBoundListener<CartItemEpoxyModel, CartItemModel.Holder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Runs after the listener, so a listener that changes the model during binding is also
        // reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CartItemModel.Holder object, int position) {
        // Catches changes made between addTo() and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CartItemEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CartItemEpoxyModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public CartItemEpoxyModel item(OrderItem item) {
        onMutation();
        super.setItem(item);
        return this;
    }

    @Override
    public CartItemEpoxyModel onClick(Function1<? super OrderItem, Unit> onClick) {
        onMutation();
        // Written directly to the field. equals() compares it with equals(), so a new callback
        // object on each build can make the model unequal.
        this.onClick = onClick;
        return this;
    }

    @Override
    public CartItemEpoxyModel onLongClick(Function1<? super OrderItem, Unit> onLongClick) {
        onMutation();
        this.onLongClick = onLongClick;
        return this;
    }

    @Override
    public CartItemEpoxyModel onQuantityChange(Function2<? super OrderItem, ? super Integer, Unit> listener) {
        onMutation();
        // The callback receives the order item and an Integer. Like onClick, it is stored directly
        // and compared with equals().
        onQuantityChange = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CartItemModel.Holder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CartItemModel.Holder object) {
        OnModelVisibilityStateChangedListener<CartItemEpoxyModel, CartItemModel.Holder> listener = visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public CartItemEpoxyModel scope(CoroutineScope scope) {
        onMutation();
        // Only whether a scope is set affects equals() and hashCode(), so replacing one scope with
        // another never makes two models unequal.
        this.scope = scope;
        return this;
    }

    @Override
    public void unbind(CartItemModel.Holder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CartItemEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CartItemEpoxyModel that = (CartItemEpoxyModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
            return false;
        }
        if (getEnableModification() != that.getEnableModification()) {
            return false;
        }
        if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
            return false;
        }
        if (onLongClick != null ? !onLongClick.equals(that.onLongClick) : that.onLongClick != null) {
            return false;
        }
        if (onQuantityChange != null ? !onQuantityChange.equals(that.onQuantityChange) : that.onQuantityChange != null) {
            return false;
        }
        // Scope identity is ignored: two models differ here only if one has a scope and the other
        // does not.
        return (scope == null) == (that.scope == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
        result = 31 * result + (getEnableModification() ? 1 : 0);
        result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
        result = 31 * result + (onLongClick != null ? onLongClick.hashCode() : 0);
        result = 31 * result + (onQuantityChange != null ? onQuantityChange.hashCode() : 0);
        // Mirrors equals(): a set scope adds 1 and a null scope adds 0, whichever scope it is.
        result = 31 * result + (scope != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The item, flag and scope are printed, but none of the callbacks.
        return "CartItemModel_{" +
                "item=" + getItem() +
                ", enableModification=" + getEnableModification() +
                ", scope=" + scope +
                "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the model joins the controller, so the debug checks start from the state as
        // added.
        addWithDebugValidation(controller);
    }

    @Override
    protected CartItemModel.Holder createNewHolder(ViewParent parent) {
        return new CartItemModel.Holder();
    }
}
