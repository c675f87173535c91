/*
 * An Epoxy list model for an order summary built from an OrderInfo value and one Kotlin click
 * callback, both written straight into inherited fields. Each setter calls onMutation first. addTo
 * records the state that handlePreBind and handlePostBind later check around binding. equals and
 * hashCode cover the OrderInfo, the callback and whether each listener is present, so Epoxy
 * rebinds the row when the order data or the callback instance changes.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import android.view.ViewParent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.pricing.OrderInfo;

/**
 * Generated Epoxy model for {@link OrderSummaryModel}.
 */
public class OrderDetailSummaryModel_ extends OrderSummaryModel
        implements com.airbnb.epoxy.GeneratedModel<OrderSummaryModel.Holder>, OrderDetailSummaryModelBuilder {
    /**
     * Called by handlePostBind after each bind; only its null-ness takes part in equality and
     * hashing.
     */
    private com.airbnb.epoxy.OnModelBoundListener<OrderDetailSummaryModel_, OrderSummaryModel.Holder> onModelBoundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<OrderDetailSummaryModel_, OrderSummaryModel.Holder> onModelVisibilityStateChangedListener;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderDetailSummaryModel_)) {
            return false;
        }
        // The base model's equality is checked before the subclass fields.
        if (!super.equals(o)) {
            return false;
        }
        OrderDetailSummaryModel_ that = (OrderDetailSummaryModel_) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        // Compared with OrderInfo's own equals, so what counts as a changed order depends on that
        // class.
        OrderInfo orderInfo = this.orderInfo;
        if (orderInfo != null ? !orderInfo.equals(that.orderInfo) : that.orderInfo != null) {
            return false;
        }
        // The callback is compared with its own equals; a fresh lambda per build normally differs
        // by identity and forces a rebind.
        Function0<Unit> onClick = this.onDiscountBreakdownClickListener;
        Function0<Unit> otherOnClick = that.onDiscountBreakdownClickListener;
        if (onClick != null ? !onClick.equals(otherOnClick) : otherOnClick != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: with super.hashCode() of 1 and both listeners, orderInfo and the
        // callback null, the six steps give 31^6 = 887503681.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // listener slot that this model never sets
        result = 31 * result + 0;
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        // listener slot that this model never sets
        result = 31 * result + 0;
        OrderInfo orderInfo = this.orderInfo;
        result = 31 * result + (orderInfo != null ? orderInfo.hashCode() : 0);
        Function0<Unit> onClick = this.onDiscountBreakdownClickListener;
        result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
        return result;
    }

    @Override
    protected OrderSummaryModel.Holder createNewHolder(ViewParent parent) {
        // Returns an empty holder and ignores parent; the view is attached by Epoxy afterwards.
        return new OrderSummaryModel.Holder();
    }

    @Override
    public void handlePostBind(OrderSummaryModel.Holder holder, int position) {
        com.airbnb.epoxy.OnModelBoundListener<OrderDetailSummaryModel_, OrderSummaryModel.Holder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Checked after the listener, so changes made inside it are caught with the bind-time
        // message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, OrderSummaryModel.Holder holder,
            int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Both id overloads exist only to return this concrete type for chaining.
     */
    @Override
    public OrderDetailSummaryModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OrderDetailSummaryModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public OrderDetailSummaryModel_ onClick(Function0<Unit> onClick) {
        // The builder's onClick ends up in onDiscountBreakdownClickListener, written after the
        // mutation check.
        onMutation();
        this.onDiscountBreakdownClickListener = onClick;
        return this;
    }

    @Override
    public String toString() {
        // Prints only orderInfo, through its toString; the callback is left out.
        return "OrderDetailSummaryModel_{orderInfo=" + orderInfo + "}" + super.toString();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int heightVisible,
            int widthVisible, OrderSummaryModel.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, heightVisible, widthVisible, holder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // The model joins the controller first, then its state is recorded for the bind checks.
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, OrderSummaryModel.Holder holder) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<OrderDetailSummaryModel_, OrderSummaryModel.Holder> listener = this.onModelVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        // The listener is told before the base class handles the state.
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public OrderDetailSummaryModel_ orderInfo(OrderInfo orderInfo) {
        // The OrderInfo reference is stored as given, after onMutation.
        onMutation();
        this.orderInfo = orderInfo;
        return this;
    }

    @Override
    public void unbind(OrderSummaryModel.Holder holder) {
        super.unbind(holder);
    }
}
