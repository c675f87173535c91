/*
 * An Epoxy model built on OrderItemModel that carries an OrderInfo and three callbacks: one taking
 * two strings, one taking a string, and one taking the OrderInfo. The OrderInfo is set through
 * item and stored with setOrderInfo. Each content setter calls onMutation before storing, and the
 * id setters do not. addTo registers debug validation, and handlePreBind and handlePostBind
 * recheck that the model was left unchanged. equals and hashCode let Epoxy's diffing decide
 * whether a bound view needs rebinding.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import android.view.ViewParent;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import app.pricing.OrderInfo;

public class OrderItemModel_ extends OrderItemModel
    implements com.airbnb.epoxy.GeneratedModel<OrderItemModel.Holder>, OrderItemModelBuilder {
  /**
   * Called from handlePostBind when non-null. Equality looks only at whether it is set.
   */
  private com.airbnb.epoxy.OnModelBoundListener<OrderItemModel_, OrderItemModel.Holder> onBoundListener;
  /**
   * Called from onVisibilityStateChanged when non-null. Equality looks only at whether it is set.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<OrderItemModel_, OrderItemModel.Holder> onVisibilityChangedListener;

  /**
   * Returns this as OrderItemModel_ so chained builder calls keep the concrete type.
   */
  @Override
  public OrderItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OrderItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * The builder name item maps to setOrderInfo, and later reads go through getOrderInfo.
   */
  @Override
  public OrderItemModel_ item(OrderInfo orderInfo) {
    this.onMutation();
    super.setOrderInfo(orderInfo);
    return this;
  }

  /**
   * The callback receives one string and is compared by its own equals in equals.
   */
  @Override
  public OrderItemModel_ onDeliveryCodeClick(
      Function1<? super String, Unit> onDeliveryCodeClick) {
    this.onMutation();
    this.onDeliveryCodeClick = onDeliveryCodeClick;
    return this;
  }

  @Override
  public OrderItemModel_ onItemClicked(
      Function2<? super String, ? super String, Unit> onItemClicked) {
    // Stored in onItemClicked. The callback receives two strings.
    this.onMutation();
    this.onItemClicked = onItemClicked;
    return this;
  }

  /**
   * The callback receives an OrderInfo and is stored in the inherited onPaymentClick field.
   */
  @Override
  public OrderItemModel_ onPaymentClick(
      Function1<? super OrderInfo, Unit> onPaymentClick) {
    this.onMutation();
    this.onPaymentClick = onPaymentClick;
    return this;
  }

  /**
   * Only forwards size changes to the superclass.
   */
  @Override
  public void onVisibilityChanged(float width, float height, int oldWidth, int oldHeight, OrderItemModel.Holder holder) {
    super.onVisibilityChanged(width, height, oldWidth, oldHeight, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OrderItemModel.Holder holder) {
    // The visibility listener, if set, is told before super.onVisibilityStateChanged runs.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void unbind(OrderItemModel.Holder holder) {
    super.unbind(holder);
  }

  /**
   * After the superclass and listener-presence checks, compares the OrderInfo and the three
   * callbacks with their own equals. A null on one side only makes the models unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderItemModel_)) return false;
    if (!super.equals(o)) return false;
    OrderItemModel_ that = (OrderItemModel_) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (getOrderInfo() != null ? !getOrderInfo().equals(that.getOrderInfo()) : that.getOrderInfo() != null) {
      return false;
    }
    if (onItemClicked != null ? !onItemClicked.equals(that.onItemClicked) : that.onItemClicked != null) {
      return false;
    }
    if (onDeliveryCodeClick != null ? !onDeliveryCodeClick.equals(that.onDeliveryCodeClick) : that.onDeliveryCodeClick != null) {
      return false;
    }
    if (onPaymentClick != null ? !onPaymentClick.equals(that.onPaymentClick) : that.onPaymentClick != null) {
      return false;
    }
    return true;
  }

  /**
   * Terms are added in the same order as equals. With super.hashCode() 0, no listeners and all
   * values null, the result stays 0.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (getOrderInfo() != null ? getOrderInfo().hashCode() : 0);
    result = 31 * result + (onItemClicked != null ? onItemClicked.hashCode() : 0);
    result = 31 * result + (onDeliveryCodeClick != null ? onDeliveryCodeClick.hashCode() : 0);
    result = 31 * result + (onPaymentClick != null ? onPaymentClick.hashCode() : 0);
    return result;
  }

  /**
   * Labels the OrderInfo as item, matching the builder name. The callbacks are left out.
   */
  @Override
  public String toString() {
    return "OrderItemModel_{"
        + "item=" + getOrderInfo()
        + "}"
        + super.toString();
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  /**
   * Returns a new OrderItemModel.Holder each time. The parent is unused.
   */
  @Override
  protected OrderItemModel.Holder createNewHolder(ViewParent parent) {
    return new OrderItemModel.Holder();
  }

  @Override
  public void handlePostBind(OrderItemModel.Holder holder, int position) {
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
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, OrderItemModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
