/*
 * Epoxy list model for one product row on an order detail screen, adding chained setters, equality
 * and bind-time checks on top of OrderDetailProductItemModel. Callers set item and
 * onItemClickListener and then call addTo with an EpoxyController. addTo records the model's
 * state, and handlePreBind and handlePostBind check against that record, so a change made after
 * adding is reported. equals and hashCode cover the item and the click listener, plus only whether
 * each optional listener is set, and these decide when Epoxy treats the row as changed.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import android.view.ViewParent;

import app.pricing.OrderItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class OrderDetailProductModel extends OrderDetailProductItemModel implements com.airbnb.epoxy.GeneratedModel<OrderDetailProductItemModel.Holder>, OrderDetailModelBuilder {
  /**
   * Counted in equals and hashCode only by whether it is null; when present, handlePostBind calls
   * it after each bind.
   */
  private com.airbnb.epoxy.OnModelBoundListener<OrderDetailProductModel, OrderDetailProductItemModel.Holder> boundListener;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<OrderDetailProductModel, OrderDetailProductItemModel.Holder> visibilityChangedListener;

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderDetailProductModel)) return false;
    // The superclass comparison runs first, so any base-model difference ends the check before the
    // fields of this class are read.
    if (!super.equals(o)) return false;
    OrderDetailProductModel that = (OrderDetailProductModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (item != null ? !item.equals(that.item) : that.item != null) return false;
    // Function0 values are compared with their own equals; for a lambda without an overridden
    // equals this is identity, so passing a new lambda on each build makes the row differ and
    // rebind.
    return (onItemClickListener != null ? onItemClickListener.equals(that.onItemClickListener) : that.onItemClickListener == null);
  }

  @Override
  public int hashCode() {
    // These hashed fields are the state that validateStateHasNotChangedSinceAdded watches, so any
    // field changed after addTo alters this value and fails that check.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result; // unused slot
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result; // unused slot
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (onItemClickListener != null ? onItemClickListener.hashCode() : 0);
    return result;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    return new Holder();
  }

  @Override
  public void handlePostBind(OrderDetailProductItemModel.Holder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the listener, so a listener that mutates the model is caught and reported with
    // this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder controller, OrderDetailProductItemModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OrderDetailProductModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OrderDetailProductModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    return "OrderDetailProductModel_{"
        + "item=" + item
        + "}"
        + super.toString();
  }

  @Override
  public OrderDetailProductModel item(OrderItem item) {
    // onMutation runs before the assignment, so Epoxy can reject changes to a model already added
    // to a controller before any field changes.
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);
    // Must follow super.addTo, because it stores the current state as the baseline for the
    // pre-bind and post-bind checks.
    addWithDebugValidation(holder);
  }

  @Override
  public OrderDetailProductModel onItemClickListener(Function0<Unit> onItemClickListener) {
    onMutation();
    this.onItemClickListener = onItemClickListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float height, float progress, int currentBottom, int oldBottom,
      OrderDetailProductItemModel.Holder holder) {
    super.onVisibilityChanged(height, progress, currentBottom, oldBottom, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OrderDetailProductItemModel.Holder holder) {
    // The listener is told before the superclass handles the new state.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void unbind(OrderDetailProductItemModel.Holder holder) {
    super.unbind(holder);
  }
}
