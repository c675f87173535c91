package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import android.view.ViewParent;

import core.Unit;

import callbacks.Callback2;
import callbacks.Function1;

import app.pricing.OrderInfo;

/**
 * Order item model. Setters store into fields named differently from the setters; each returns
 * this.
 */
public class OrderItemModel2 extends OrderItemModel
    implements com.airbnb.epoxy.GeneratedModel<OrderItemModel.Holder>, OrderItemModelBuilder2 {
  private com.airbnb.epoxy.OnModelBoundListener<OrderItemModel2, OrderItemModel.Holder> onBoundListener;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<OrderItemModel2, OrderItemModel.Holder> onVisibilityChangedListener;

  @Override
  public OrderItemModel2 I1(long id) {
    super.I1(id);
    return this;
  }

  @Override
  public OrderItemModel2 setKey(CharSequence key) {
    super.J1(key);
    return this;
  }

  /**
   * The item is passed on to setOrderInfo and read back through getOrderInfo in equals.
   */
  @Override
  public OrderItemModel2 setItem(OrderInfo orderInfo) {
    this.P1();
    super.setOrderInfo(orderInfo);
    return this;
  }

  @Override
  public OrderItemModel2 setOnTextChanged(
      Function1<? super String, Unit> onDeliveryCodeClick) {
    // Stored in onDeliveryCodeClick.
    this.P1();
    this.onDeliveryCodeClick = onDeliveryCodeClick;
    return this;
  }

  @Override
  public OrderItemModel2 setOnValueChanged(
      Callback2<? super String, ? super String, Unit> onItemClick) {
    // Stored in onItemClick. The callback receives two strings.
    this.P1();
    this.onItemClick = onItemClick;
    return this;
  }

  @Override
  public OrderItemModel2 setOnItemChanged(
      Function1<? super OrderInfo, Unit> onPaymentClick) {
    // Stored in onPaymentClick. The callback receives the OrderInfo.
    this.P1();
    this.onPaymentClick = onPaymentClick;
    return this;
  }

  @Override
  public void S1(float width, float height, int oldWidth, int oldHeight, OrderItemModel.Holder holder) {
    super.S1(width, height, oldWidth, oldHeight, holder);
  }

  @Override
  public void T1(int visibilityState, OrderItemModel.Holder holder) {
    // The visibility listener, if set, is told before super.T1 runs.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.T1(visibilityState, holder);
  }

  @Override
  public void Y1(OrderItemModel.Holder holder) {
    super.Y1(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderItemModel2)) return false;
    if (!super.equals(o)) return false;
    OrderItemModel2 that = (OrderItemModel2) o;
    // Listeners compare only by presence. The order info and the three callbacks compare with
    // their own equals, and null matches only null.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (getOrderInfo() != null ? !getOrderInfo().equals(that.getOrderInfo()) : that.getOrderInfo() != null) {
      return false;
    }
    if (onItemClick != null ? !onItemClick.equals(that.onItemClick) : that.onItemClick != null) {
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

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // This must mirror equals. With super hash 1 and only the bound listener set, the first four
    // steps give 32, 992, 30752, 953312; the "+ 0" steps still multiply by 31.
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (getOrderInfo() != null ? getOrderInfo().hashCode() : 0);
    result = 31 * result + (onItemClick != null ? onItemClick.hashCode() : 0);
    result = 31 * result + (onDeliveryCodeClick != null ? onDeliveryCodeClick.hashCode() : 0);
    result = 31 * result + (onPaymentClick != null ? onPaymentClick.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The printed label is OrderItemModel_; only the order info is shown.
    return "OrderItemModel_{"
        + "item=" + getOrderInfo()
        + "}"
        + super.toString();
  }

  @Override
  public void v1(com.airbnb.epoxy.EpoxyController holder) {
    super.v1(holder);
    w1(holder);
  }

  @Override
  protected OrderItemModel.Holder d2(ViewParent parent) {
    return new OrderItemModel.Holder();
  }

  @Override
  public void handlePostBind(OrderItemModel.Holder holder, int position) {
    // The bound listener runs before Z1 gets the during-bind message.
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }
    Z1("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, OrderItemModel.Holder object, int position) {
    Z1("The model was changed between being added to the controller and being bound.", position);
  }
}
