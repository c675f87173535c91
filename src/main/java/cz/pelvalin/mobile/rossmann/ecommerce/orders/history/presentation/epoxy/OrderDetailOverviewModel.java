/*
 * An Epoxy model built on OrderActionsModel and its Holder that keeps an order state plus three
 * no-argument click callbacks, for paying, cancelling and the delivery code. The orderInfo setter
 * writes through setOrderState, and equals, hashCode and toString read the value back with
 * getOrderState. What the builder calls orderInfo is therefore the superclass's order state. Every
 * content setter calls onMutation first, while the id setters do not. addTo registers debug
 * validation, after which handlePreBind and handlePostBind check that nothing has changed.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import android.view.ViewParent;

import app.pricing.OrderInfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class OrderDetailOverviewModel extends cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy.OrderActionsModel
    implements com.airbnb.epoxy.GeneratedModel<OrderActionsModel.Holder>, cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy.OrderDetailOverviewModelBuilder {
  /**
   * Called from handlePostBind when non-null. It counts in equals and hashCode only by being set
   * or unset.
   */
  private com.airbnb.epoxy.OnModelBoundListener<OrderDetailOverviewModel, OrderActionsModel.Holder> onBoundListener;
  /**
   * Called from onVisibilityStateChanged when non-null. Equality looks only at whether it is set.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<OrderDetailOverviewModel, OrderActionsModel.Holder> onVisibilityChangedListener;

  /**
   * Written to the inherited field after onMutation, so a change after the model was added can be
   * detected.
   */
  @Override
  public OrderDetailOverviewModel onCancelOrderClickListener(Function0<Unit> onCancelOrderClickListener) {
    this.onMutation();
    this.onCancelOrderClickListener = onCancelOrderClickListener;
    return this;
  }

  /**
   * Goes straight to the superclass without onMutation and returns this typed as
   * OrderDetailOverviewModel so chaining keeps the concrete type.
   */
  @Override
  public OrderDetailOverviewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Storage is delegated to setOrderState rather than a field of this class. The value is readable
   * here only through getOrderState.
   */
  @Override
  public OrderDetailOverviewModel orderInfo(OrderInfo orderInfo) {
    this.onMutation();
    super.setOrderState(orderInfo);
    return this;
  }

  @Override
  public OrderDetailOverviewModel onDeliveryCodeClick(Function0<Unit> onDeliveryCodeClick) {
    this.onMutation();
    this.onDeliveryCodeClick = onDeliveryCodeClick;
    return this;
  }

  @Override
  public OrderDetailOverviewModel onPayOrderClickListener(Function0<Unit> onPayOrderClickListener) {
    this.onMutation();
    this.onPayOrderClickListener = onPayOrderClickListener;
    return this;
  }

  /**
   * Only forwards the size change to the superclass.
   */
  @Override
  public void onVisibilityChanged(float width, float height, int oldWidth, int oldHeight, OrderActionsModel.Holder holder) {
    super.onVisibilityChanged(width, height, oldWidth, oldHeight, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OrderActionsModel.Holder holder) {
    // The visibility listener, if set, is told before super.onVisibilityStateChanged runs.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void unbind(OrderActionsModel.Holder holder) {
    super.unbind(holder);
  }

  /**
   * After the superclass and listener-presence checks, compares the order state and the pay,
   * cancel and delivery-code callbacks with their own equals. A value that is null on just one
   * side makes the models unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderDetailOverviewModel)) return false;
    if (!super.equals(o)) return false;
    OrderDetailOverviewModel that = (OrderDetailOverviewModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (getOrderState() != null ? !getOrderState().equals(that.getOrderState()) : that.getOrderState() != null) {
      return false;
    }
    if (onPayOrderClickListener != null ? !onPayOrderClickListener.equals(that.onPayOrderClickListener) : that.onPayOrderClickListener != null) {
      return false;
    }
    if (onCancelOrderClickListener != null ? !onCancelOrderClickListener.equals(that.onCancelOrderClickListener) : that.onCancelOrderClickListener != null) {
      return false;
    }
    if (onDeliveryCodeClick != null ? !onDeliveryCodeClick.equals(that.onDeliveryCodeClick) : that.onDeliveryCodeClick != null) {
      return false;
    }
    return true;
  }

  /**
   * Uses the same fields in the same order as equals. With super.hashCode() 0, no listeners and
   * every value null, each step is 31 times 0 plus 0, so the result stays 0.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (getOrderState() != null ? getOrderState().hashCode() : 0);
    result = 31 * result + (onPayOrderClickListener != null ? onPayOrderClickListener.hashCode() : 0);
    result = 31 * result + (onCancelOrderClickListener != null ? onCancelOrderClickListener.hashCode() : 0);
    result = 31 * result + (onDeliveryCodeClick != null ? onDeliveryCodeClick.hashCode() : 0);
    return result;
  }

  /**
   * Labels the order state as orderInfo, matching the builder name rather than the getter. The
   * callbacks are left out.
   */
  @Override
  public String toString() {
    return "OrderDetailOverviewModel_{"
        + "orderInfo=" + getOrderState()
        + "}"
        + super.toString();
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  /**
   * Returns a new OrderActionsModel.Holder each time. The parent is unused.
   */
  @Override
  protected OrderActionsModel.Holder createNewHolder(ViewParent parent) {
    return new OrderActionsModel.Holder();
  }

  /**
   * The listener is told first, then the check runs with the during-bind message.
   */
  @Override
  public void handlePostBind(OrderActionsModel.Holder holder, int position) {
    // The bound listener runs before validateStateHasNotChangedSinceAdded gets the during-bind message.
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Reports a content setter called after addTo but before this bind.
   */
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, OrderActionsModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Returns this as OrderDetailOverviewModel so chained calls keep the concrete type.
   */
  @Override
  public OrderDetailOverviewModel id(long id) {
    super.id(id);
    return this;
  }
}
