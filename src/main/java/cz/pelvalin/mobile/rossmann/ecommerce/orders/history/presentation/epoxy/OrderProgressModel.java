/*
 * An Epoxy model built on OrderStateModel whose only content is an Order, set through order and
 * stored with setOrder. order calls onMutation before storing, and the id setters do not. addTo
 * records the model with debug validation, and the pre-bind and post-bind hooks check that it has
 * not changed since. equals and hashCode depend on the superclass, on whether the two listeners
 * are set, and on the Order, so a new but equal Order leaves the model equal.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import android.view.ViewParent;

import cz.pelvalin.mobile.rossmann.orders.model.Order;

public class OrderProgressModel extends cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy.OrderStateModel
    implements com.airbnb.epoxy.GeneratedModel<OrderStateModel.Holder>, cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy.OrderProgressModelBuilder {
  /**
   * Called from handlePostBind when non-null. Equality looks only at whether it is set.
   */
  private com.airbnb.epoxy.OnModelBoundListener<OrderProgressModel, OrderStateModel.Holder> onBoundListener;
  /**
   * Called from onVisibilityStateChanged when non-null. Equality looks only at whether it is set.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<OrderProgressModel, OrderStateModel.Holder> onVisibilityChangedListener;

  /**
   * Forwards size changes to the superclass only.
   */
  @Override
  public void onVisibilityChanged(float width, float height, int oldWidth, int oldHeight, OrderStateModel.Holder holder) {
    super.onVisibilityChanged(width, height, oldWidth, oldHeight, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OrderStateModel.Holder holder) {
    // The visibility listener, if set, is told before super.onVisibilityStateChanged runs.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void unbind(OrderStateModel.Holder holder) {
    super.unbind(holder);
  }

  /**
   * Beyond the superclass and listener-presence checks, only the Order is compared.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderProgressModel)) return false;
    if (!super.equals(o)) return false;
    OrderProgressModel that = (OrderProgressModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (getOrder() != null ? !getOrder().equals(that.getOrder()) : that.getOrder() != null) {
      return false;
    }
    return true;
  }

  /**
   * With super.hashCode() 0 and no listeners, the first four steps give 0, so the result equals
   * the Order's own hash code, or 0 when the Order is null.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (getOrder() != null ? getOrder().hashCode() : 0);
    return result;
  }

  /**
   * Returns a new OrderStateModel.Holder each time. The parent is unused.
   */
  @Override
  protected OrderStateModel.Holder createNewHolder(ViewParent parent) {
    return new OrderStateModel.Holder();
  }

  @Override
  public void handlePostBind(OrderStateModel.Holder holder, int position) {
    // The bound listener runs before validateStateHasNotChangedSinceAdded gets the during-bind message.
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Reports an order call made between addTo and this bind.
   */
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, OrderStateModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Returns this typed as OrderProgressModel so chaining keeps the concrete type.
   */
  @Override
  public OrderProgressModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The key setter skips onMutation, unlike setOrder.
   */
  @Override
  public OrderProgressModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Prints the Order before the superclass string.
   */
  @Override
  public String toString() {
    return "OrderProgressModel_{"
        + "order=" + getOrder()
        + "}"
        + super.toString();
  }

  /**
   * The Order goes to setOrder in the superclass. onMutation runs first so a change after adding
   * can be caught.
   */
  @Override
  public OrderProgressModel order(Order order) {
    this.onMutation();
    super.setOrder(order);
    return this;
  }

  /**
   * super.addTo adds the model, then addWithDebugValidation records the state that the bind checks
   * compare against.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }
}
